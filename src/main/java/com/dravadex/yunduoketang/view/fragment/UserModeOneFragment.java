/*
 * Mode-one user centre. It inflates its own layout, then lets the base bind the views, register
 * for events and refresh the head. Only the signed-in and signed-out heads react to the base's
 * refresh; the dot, level, row and theme hooks do nothing in this mode.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.UserInfoBean;
import com.dravadex.yunduoketang.view.bean.UserHold;
import com.dravadex.yunduoketang.view.event.EventGoneDotEvent;
import com.dravadex.yunduoketang.view.event.EventShowDotEvent;
import com.dravadex.yunduoketang.view.fragment.base.UserBaseFragment;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * The user centre in mode one: the signed-in and signed-out heads swap.
 */
public class UserModeOneFragment extends UserBaseFragment {
    RelativeLayout mRl_top;
    TextView mSetting;
    LinearLayout mLogoutLayout;
    TextView mLogin;
    LinearLayout mLoginLayout;
    CircleImageView mLoginPicture;
    TextView mUserName;
    TextView mUserSign;
    TextView mHasCourse;
    LinearLayout mTodayCourse;
    RecyclerView mUserList;
    ImageView user_vip;

    /**
     * Set in the constructor so that this mode replaces the base's MODE_TWO default before any
     * lifecycle call.
     */
    public UserModeOneFragment() {
        themeModeEnum = ThemeModeEnum.MODE_ONE;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be inflated before super.initView, which binds views against
        // mContentView.
        setContentView(R.layout.fragment_user_mode1);
        super.initView(savedInstanceState);
    }

    /**
     * Routes clicks by view id: settings opens settings, the signed-out head goes to login, and
     * the signed-in head goes to profile editing. Other ids do nothing.
     */
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_setting:
                toSetting();
                break;
            case R.id.user_logout_layout:
                toLogin();
                break;
            case R.id.user_login_layout:
                toModifyUserInfo();
                break;
        }
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void goneDot(EventGoneDotEvent event) {
    }

    @Override
    protected void showDot(EventShowDotEvent event) {
    }

    @Override
    protected void initLvInfo(UserInfoBean userInfoBean) {
    }

    @Override
    public void setHoldDatas(ArrayList<UserHold> datas) {
    }

    @Override
    public void initTheme() {
    }

    /**
     * The two heads are toggled together so that exactly one of them is visible.
     */
    @Override
    protected void initLogin() {
        mLogoutLayout.setVisibility(View.GONE);
        mLoginLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initLogout() {
        mLogoutLayout.setVisibility(View.VISIBLE);
        mLoginLayout.setVisibility(View.GONE);
    }
}

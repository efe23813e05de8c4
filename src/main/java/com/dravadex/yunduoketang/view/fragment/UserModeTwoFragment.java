/*
 * Shows the user page as a vertical list whose header holds the login area, profile text, VIP icon
 * and shortcut entries, and whose rows come from the presenter. initView builds the adapter,
 * inflates the header, wraps it in HeadHolder and then fills the rows. The UserBaseFragment hooks
 * initLogin, initLogout, initLvInfo, showDot and goneDot all write into that holder, which exists
 * only after initView. initLogin reads the first stored UserInfo, and initLvInfo decides whether
 * the VIP icon shows. Clicks on the header call toLogin, toModifyUserInfo or toSetting, or start
 * the order, favorite and message activities; logged-out users are sent to login instead.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.net.response.bean.UserInfoBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.activity.FavoriteActivity;
import com.dravadex.yunduoketang.view.activity.MyMsgActivity;
import com.dravadex.yunduoketang.view.activity.MyOrderActivity;
import com.dravadex.yunduoketang.view.adapter.UserModeTwoAdapter;
import com.dravadex.yunduoketang.view.bean.UserHold;
import com.dravadex.yunduoketang.view.event.EventGoneDotEvent;
import com.dravadex.yunduoketang.view.event.EventShowDotEvent;
import com.dravadex.yunduoketang.view.fragment.base.UserBaseFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class UserModeTwoFragment extends UserBaseFragment {

    HeadHolder headHolder;
    @BindView(R.id.user_my_list)
    RecyclerView mUserList;
    private UserModeTwoAdapter mUserGridAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // mUserList is used a few lines below, so it has to be bound by the time super.initView
        // returns.
        setContentView(R.layout.fragment_user_mode2);
        super.initView(savedInstanceState);
        mUserGridAdapter = new UserModeTwoAdapter(context, themeModeEnum);
        // The header is inflated with no parent and handed to the adapter, which shows it above
        // the rows; getHeadViewId lets a subclass supply another header layout.
        View headView = View.inflate(context, getHeadViewId(), null);
        mUserGridAdapter.setHeaderView(headView);

        // HeadHolder binds its own views and listeners from this header view; it must exist before
        // any hook writes to the header.
        headHolder = new HeadHolder(headView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mUserList.setLayoutManager(manager);
        mUserList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mUserList.setAdapter(mUserGridAdapter);
        // The rows depend on the current theme mode; setHoldDatas replaces the adapter's whole
        // list.
        setHoldDatas(mUserPresenter.getItemDatas(themeModeEnum));
    }

    @Override
    protected void setListener() {
        mUserGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because setHoldDatas only ever gives the adapter a list of
                // UserHold.
                UserHold model = (UserHold) adapter.getItem(position);
                toNextPage(model);
            }
        });
    }

    @Override
    protected void goneDot(EventGoneDotEvent event) {
        // This check skips the badge update while the header holder has not been created.
        if (CheckUtil.isNotEmpty(headHolder)) {
            headHolder.hide();
        }
    }

    @Override
    protected void showDot(EventShowDotEvent event) {
        if (CheckUtil.isNotEmpty(headHolder)) {
            headHolder.setDot(event.getCount());
        }
    }

    @Override
    protected void initLvInfo(UserInfoBean userInfoBean) {
        // The icon shows only when showVip is on, the member id is positive, the member status is
        // non-zero and getVipIsOverdue is not "0". For example, memberId 5, status 1 and overdue
        // "1" load the icon, while overdue "0" hides it. Any exception, such as from a null
        // getVipIsOverdue, also hides it.
        boolean showVip = isShowVip();
        try {
            if (showVip && userInfoBean.getMemberId() > 0) {
                if (userInfoBean.getMemberStatus() == 0) {//未生效
                    headHolder.user_vip.setVisibility(View.GONE);
                } else {
                    if (userInfoBean.getVipIsOverdue().equals("0")) {
                        headHolder.user_vip.setVisibility(View.GONE);
                    } else {//已经激活
                        headHolder.user_vip.setVisibility(View.VISIBLE);
                        // The icon path goes through CommonUtil.getImageUrl before Glide loads it
                        // into the badge view.
                        GlideApp.with(context)
                                .load(CommonUtil.getImageUrl(userInfoBean.getUserVipConfigIco()))
                                .into(headHolder.user_vip);

                    }
                }
            } else {
                headHolder.user_vip.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            headHolder.user_vip.setVisibility(View.GONE);
        }

    }

    @Override
    public void setHoldDatas(ArrayList<UserHold> datas) {
        mUserGridAdapter.setNewData(datas);
    }

    @Override
    public void initTheme() {

    }

    @Override
    protected void initLogin() {
        try {
            // Only the first stored row is used; with none, an empty UserInfo is used, so the
            // default head image and whatever getUserNickName returns for it are shown.
            List<UserInfo> infos = mDaoSession.getUserInfoDao().loadAll();
            UserInfo info;
            if (infos.size() > 0) {
                info = infos.get(0);
            } else {
                info = new UserInfo();
            }
            GlideApp.with(getActivity()).load(info.getHeadPicMax()).placeholder(R.mipmap.head_big).error(R.mipmap.head_big).into(headHolder.mLoginPicture);
            headHolder.mUserName.setText(CommonUtil.getUserNickName(info));
            // A missing signature falls back to the sign_not_exist text.
            if (CheckUtil.isEmpty(info.getUserSign())) {
                headHolder.mUserSign.setText(R.string.sign_not_exist);
            } else {
                headHolder.mUserSign.setText(info.getUserSign());
            }
        } catch (Exception e) {
            // Exceptions are only printed, so a failure part way leaves the header partly filled.
            e.printStackTrace();
        }
    }

    @Override
    protected void initLogout() {
        // Resets the header to its logged-out look; the VIP icon is not touched here.
        headHolder.mLoginPicture.setImageResource(R.mipmap.head_big);
        headHolder.mUserName.setText(R.string.registerOrLogin);
        headHolder.mUserSign.setText(R.string.clickLogingetmoreinfo);
    }

    /**
     * A subclass may override this to inflate another header layout; it is read once, in initView.
     */
    protected int getHeadViewId() {
        return R.layout.fragment_user_mode2_head;
    }

    /**
     * A non-static inner class, so it can call the fragment's isLogin, toLogin, toSetting, context
     * and getContext directly, and it keeps the fragment reachable while it lives.
     */
    public class HeadHolder {
        @BindView(R.id.user_login_picture)
        CircleImageView mLoginPicture;
        @BindView(R.id.user_name)
        TextView mUserName;
        @BindView(R.id.user_sign)
        TextView mUserSign;
        @BindView(R.id.toolbar_setting)
        View toolbar_setting;
        @BindView(R.id.tv_mymsg)
        TextView tv_mymsg;

        @BindView(R.id.user_vip)
        ImageView user_vip;

        //未读消息数
        private QBadgeView qBadgeView;

        @OnClick(R.id.user_login_layout)
        protected void onHeadViewClick(View view) {
            // Only one id is bound to this method, so the switch has one case.
            switch (view.getId()) {
                case R.id.user_login_layout:
                    if (!isLogin()) {
                        toLogin();
                    } else {
                        toModifyUserInfo();
                    }
                    break;
            }
        }

        @OnClick({R.id.li_myorder, R.id.li_myfavorite, R.id.li_mymsg})
        protected void toNextPageWithRequireLogin(View view) {
            Intent intent = new Intent();
            // Logged-out users go to login; logged-in users get the activity that matches the
            // clicked entry.
            if (!isLogin()) {
                ModeController.startLogin(context);
            } else {
                switch (view.getId()) {
                    case R.id.li_myorder:
                        intent.setClass(context, MyOrderActivity.class);
                        break;
                    case R.id.li_myfavorite:
                        intent.setClass(context, FavoriteActivity.class);
                        break;
                    case R.id.li_mymsg:
                        intent.setClass(context, MyMsgActivity.class);
                        break;
                    default:
                        break;
                }
                context.startActivity(intent);
            }
        }

        public HeadHolder(View view) {
            // Fills the annotated fields and click handlers from the header view through the
            // HeadHolder binding.
            ButterKnife.bind(this, view);
            // toolbar_setting is optional in the header layout, so its listener is attached only
            // when the view was found.
            if (CheckUtil.isNotEmpty(toolbar_setting))
                toolbar_setting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toSetting();
                    }
                });
            // One badge view is created per holder and reused by every setDot call.
            qBadgeView = new QBadgeView(getContext());
        }

        /**
         * 未读消息
         *
         * @param count
         */
        public void setDot(int count) {
            if (null != qBadgeView) {
                // Sizes and padding passed with true are in dp; the badge sits at the top end of
                // the message entry text.
                qBadgeView.bindTarget(tv_mymsg) // bind targetView
                        .setBadgeNumber(count)//count
                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setBadgeTextSize(8, true) //text size
                        .setBadgeBackgroundColor(Color.RED)
                        .setBadgePadding(2, true)
                        .setGravityOffset(0f, 0f, true)
                        .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                            @Override
                            public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                            }

                        });
            }

        }


        public void hide() {
            // Relies on QBadgeView hiding the badge when its number is 0.
            setDot(0);

        }
    }
}

/*
 * Base for the user centre pages. Injection happens in onCreate. initView runs after a subclass
 * has inflated its layout; it binds the views and registers with EventBus until onDestroy. Each
 * time the page is shown, refresh either picks the signed-out head with an empty user, or picks
 * the signed-in head and then fetches the current user from the server. Unread-dot events and
 * entry clicks are passed on to subclass hooks and to the matching screens.
 */
package com.dravadex.yunduoketang.view.fragment.base;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.UserInfoBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.ModifyUserInfoActivity;
import com.dravadex.yunduoketang.view.activity.ExamGophaActivity;
import com.dravadex.yunduoketang.view.activity.MyPointsActivity;
import com.dravadex.yunduoketang.view.activity.MyTimeTableActivity;
import com.dravadex.yunduoketang.view.activity.SettingActivity;
import com.dravadex.yunduoketang.view.activity.presenter.UserPresenter;
import com.dravadex.yunduoketang.view.bean.UserHold;
import com.dravadex.yunduoketang.view.event.EventGoneDotEvent;
import com.dravadex.yunduoketang.view.event.EventShowDotEvent;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The user centre's base: the signed-in or signed-out head, refreshed whenever it shows, the
 * unread dot, and the screens its entries and rows open.
 */
public abstract class UserBaseFragment extends BaseFragment {
    @Inject
    protected DaoSession mDaoSession;
    @Inject
    protected NetManager mNetManager;
    /**
     * Default mode; subclass constructors replace it.
     */
    protected ThemeModeEnum themeModeEnum = ThemeModeEnum.MODE_TWO;
    protected UserPresenter mUserPresenter;

    /**
     * Runs from BaseFragment.onCreate, after the activity is attached, so getActivity() is usable
     * here.
     */
    @Override
    protected void onCreateComponent() {
        ((YunApplation) getActivity().getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // mContentView must already be set by the subclass, or binding has no views to find.
        ButterKnife.bind(this, mContentView);
        // Registration is undone in onDestroy; without that, the bus keeps delivering events to a
        // destroyed page.
        EventBus.getDefault().register(this);
        mUserPresenter = new UserPresenter(context);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onFirstUserVisible(boolean isFirstUserVisible) {
        refresh();
    }

    @Override
    public void onUserVisible() {
        refresh();
    }

    @Override
    public void onUserInvisible() {
    }

    /**
     * When signed out, the head is switched and the level info is filled from an empty
     * UserInfoBean, with no network call.
     */
    private void refresh() {
        if (!isLogin()) {
            initLogout();
            initLvInfo(new UserInfoBean());
            return;
        }
        // The signed-in head is shown before the request, so it appears even if the fetch fails.
        initLogin();
        JsonObject jsonObject = BasicBean.newInstance(context);
        jsonObject.addProperty("token", Setting.getInstance(context).getToken());
        jsonObject.addProperty("userId", Setting.getInstance(context).getUserId());
        mNetManager.getApiData(UrlList.USER_GETCURRENTUSER, jsonObject, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<UserInfoBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<UserInfoBean>>() {
                        });
                        // A flag of 0 passes the user data to initLvInfo; otherwise the server's
                        // message is shown as a toast.
                        if (result.getFlag() == 0) {
                            initLvInfo(result.getData());
                        } else {
                            noticeError(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Delivered on the main thread, so subclasses can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowDot(EventShowDotEvent event) {
        showDot(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoneDot(EventGoneDotEvent event) {
        goneDot(event);
    }

    public boolean isShowVip() {
        return true;
    }

    /**
     * A stored user id of -1 means signed out.
     */
    public boolean isLogin() {
        return Setting.getInstance(context).getUserId() != -1;
    }

    public void toLogin() {
        ModeController.startLogin(context);
    }

    public void toModifyUserInfo() {
        startActivity(new Intent(context, ModifyUserInfoActivity.class));
    }

    public void toSetting() {
        startActivity(new Intent(context, SettingActivity.class));
    }

    /**
     * Signed-out users go to login first. Rows are matched by their string resource id, and the
     * exam row opens through ExamGophaActivity's own helper and returns before the shared
     * startActivity.
     */
    public void toNextPage(UserHold hold) {
        if (!isLogin()) {
            toLogin();
            return;
        }
        Intent intent = new Intent();
        switch (hold.getType()) {
            case R.string.my_timetable:
                intent.setClass(context, MyTimeTableActivity.class);
                break;
            case R.string.exam:
                ExamGophaActivity.toTikuTypePage(mDaoSession, context, null);
                return;
            case R.string.my_points:
                intent.setClass(context, MyPointsActivity.class);
                break;
        }
        startActivity(intent);
    }

    /**
     * Hooks for the unread dot, called from the EventBus handlers.
     */
    protected abstract void goneDot(EventGoneDotEvent event);

    protected abstract void showDot(EventShowDotEvent event);

    /**
     * Called from refresh with the fetched user, or with an empty one when signed out.
     */
    protected abstract void initLvInfo(UserInfoBean userInfoBean);

    public abstract void setHoldDatas(ArrayList<UserHold> datas);

    public abstract void initTheme();

    /**
     * Show the signed-in or the signed-out head; refresh calls one of them each time the page is
     * shown.
     */
    protected abstract void initLogin();

    protected abstract void initLogout();
}

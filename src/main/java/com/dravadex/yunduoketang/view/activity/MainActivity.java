/*
 * Runs the bottom-tab screen. Checking a tab calls showTab, which hides the shown fragment and
 * either shows the cached fragment for that tab id or builds one with createTab and adds it to
 * main_content. Fragments stay in mTabFragments for the activity's life, so each tab keeps its
 * state between switches. onCreate checks the home tab and starts the two SubjectService syncs.
 * showCourseType and showExitDialog let other code switch to the course tab or end the session.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.service.SubjectService;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.login.LoginActivity;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;
import com.dravadex.yunduoketang.view.fragment.HRFragment;
import com.dravadex.yunduoketang.view.fragment.Home5BaseCourseTypeFragment;
import com.dravadex.yunduoketang.view.fragment.HomeModeOneFragment;
import com.dravadex.yunduoketang.view.fragment.TimeTableOneFragment;
import com.dravadex.yunduoketang.view.fragment.UserModeTwoFragment;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * The main screen: a page per bottom tab, made when its tab is first picked.
 */
public class MainActivity extends BaseActivity {
    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;

    private ConfirmDialog mExitDialog;
    private RadioGroup mTabs;
    /**
     * Keyed by the tab's RadioButton id; each tab's fragment is created at most once and then
     * reused.
     */
    private final Map<Integer, Fragment> mTabFragments = new HashMap<>();
    /**
     * The fragment hidden on the next switch; it stays null until the first tab is shown.
     */
    private Fragment mShownFragment;

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTabs = findViewById(R.id.main_tabs);
        // The listener is set before check, so checking the home tab below already runs showTab
        // and shows the first page.
        mTabs.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        mTabs.check(R.id.tab_home);
        SubjectService.startService(this, SubjectService.SYNC_USERRECORD);
        SubjectService.startService(this, SubjectService.SYNC_WRONG_COLLECT);
    }

    /**
     * Returns null for a tab id not listed in the switch.
     */
    private Fragment createTab(int id) {
        switch (id) {
            case R.id.tab_home:
                return HomeModeOneFragment.newInstance(mDaoSession, mNetManager);
            case R.id.tab_course:
                return Home5BaseCourseTypeFragment.newInstance(mDaoSession, mNetManager);
            case R.id.tab_timetable:
                return TimeTableOneFragment.newInstance(mDaoSession, mNetManager, getString(R.string.tab_timetable));
            case R.id.tab_hr:
                HRFragment hrFragment = HRFragment.newInstance(mDaoSession, mNetManager, UrlList.CAS_HR_HOME, mImmersionBar);
                hrFragment.refreshLoadUrl(UrlList.CAS_HR_HOME);
                return hrFragment;
            case R.id.tab_user:
                return new UserModeTwoFragment();
        }
        return null;
    }

    private void showTab(int id) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mShownFragment != null) {
            // Hiding rather than removing keeps the previous tab's views and state for when it is
            // shown again.
            transaction.hide(mShownFragment);
        }
        Fragment fragment = mTabFragments.get(id);
        if (fragment == null) {
            fragment = createTab(id);
            mTabFragments.put(id, fragment);
            transaction.add(R.id.main_content, fragment);
        } else {
            transaction.show(fragment);
        }
        mShownFragment = fragment;
        // Runs the transaction at once, so the map entry and the attached fragment agree when
        // showCourseType casts it; allowing state loss avoids a throw after the state is saved.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Opens the course tab with the level-one category picked (0 for none).
     */
    public void showCourseType(int itemOneId) {
        // check calls the listener synchronously, so the course fragment is in mTabFragments
        // before the cast; if the tab was already checked, it already exists.
        mTabs.check(R.id.tab_course);
        ((Home5BaseCourseTypeFragment) mTabFragments.get(R.id.tab_course)).showCourseType(itemOneId);
    }

    /**
     * Tells the user the session is over (mode 0: the login has lapsed, mode 1: the account signed
     * in elsewhere) and leads to the login screen.
     */
    public void showExitDialog(int mode) {
        // Skips when finishing or while a dialog is showing, so repeated session-end signals
        // produce a single dialog.
        if (isFinishing() || (mExitDialog != null && mExitDialog.isShowing())) {
            return;
        }
        mExitDialog = new ConfirmDialog(this);
        mExitDialog.setText(getString(R.string.exit_title), getString(mode == 0 ? R.string.exit_lapsed : R.string.exit_elsewhere))
                .setOnlyOnclick(v -> {
                    mExitDialog.dismiss();
                    // Clears the stored user before LoginActivity starts, and finishing removes
                    // the main screen from the back stack.
                    Setting.getInstance(this).clearUserInfo();
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                });
        mExitDialog.show();
    }
}

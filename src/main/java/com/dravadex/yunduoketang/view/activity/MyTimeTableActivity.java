/*
 * Hosts the timetable fragment as a screen of its own: createComponent injects the network manager
 * and database session, and onCreate passes both, with the title string, to TimeTableOneFragment
 * inside my_timetable_content.
 */
package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.view.fragment.TimeTableOneFragment;

import javax.inject.Inject;

/**
 * My timetable as a screen of its own, with a back button.
 */
public class MyTimeTableActivity extends BaseActivity {
    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;

    /**
     * onCreate passes both injected fields to the fragment, so the inject call here must have
     * filled them before then.
     */
    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_timetable);
        // replace rather than add, so a recreated screen still holds exactly one timetable
        // fragment in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.my_timetable_content, TimeTableOneFragment.newInstance(mDaoSession, mNetManager, getString(R.string.my_timetable)))
                .commit();
    }
}

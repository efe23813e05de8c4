package com.dravadex.yunduoketang.data.live;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.view.activity.BaseActivity;

/**
 * Enters a live lesson from a screen.
 */
public class NormalCourseLive {
    private BaseActivity mActivity;
    private DaoSession mDaoSession;
    private NetManager mNetManager;

    public NormalCourseLive(BaseActivity activity, DaoSession daoSession, NetManager netManager) {
        mActivity = activity;
        mDaoSession = daoSession;
        mNetManager = netManager;
    }
}

/*
 * Hosts the favourite course-package page. The injected network and database handles go to
 * FavoriteCoursePackageFragment in normal mode, and the toolbar's right button calls the
 * fragment's option(). The fragment can show or hide that button through initOptionViewible.
 */
package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import com.dravadex.yunduoketang.view.fragment.FavoriteBaseFragment;
import com.dravadex.yunduoketang.view.fragment.FavoriteCoursePackageFragment;

import javax.inject.Inject;

/**
 * My favourites: a page under the title, with an edit option that the page shows when it has rows.
 */
public class FavoriteActivity extends BaseActivity {
    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        ((TextView) findViewById(R.id.title)).setText(R.string.my_favorite);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        FavoriteBaseFragment fragment = FavoriteCoursePackageFragment.newInstance(this, FavoriteBaseFragment.Mode.NORMAL, mNetManager, mDaoSession, null);
        // commitNow adds the fragment synchronously, so it is attached when this method returns.
        getSupportFragmentManager().beginTransaction().add(R.id.favorite_content, fragment).commitNow();
        findViewById(R.id.toolbar_right).setOnClickListener(v -> fragment.option());
    }

    /**
     * Takes a View visibility constant, such as View.VISIBLE or View.GONE, for the right toolbar
     * button.
     */
    public void initOptionViewible(int visibility) {
        findViewById(R.id.toolbar_right).setVisibility(visibility);
    }
}

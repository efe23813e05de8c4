package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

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
    }

    public void initOptionViewible(int visibility) {
        findViewById(R.id.toolbar_right).setVisibility(visibility);
    }
}

/*
 * Fetches one news item by the id in the "NEWS_ID" extra, then shows its title in the toolbar and
 * its HTML content in an X5WebView. The NetManager comes from the app component through
 * createComponent, and onCreate uses it directly. The reply is read as a generic JsonObject and
 * the fields newsTitle and newsContent are pulled by name. A non-zero flag shows the server's
 * message, and a transport failure shows the network error text.
 */
package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * A news item: its title and content, by the "NEWS_ID" extra.
 */
public class YunduoBrowerActivity extends BaseActivity {
    @Inject
    NetManager mNetManager;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fl_top_view)
    View fl_top_view;
    @BindView(R.id.webview)
    X5WebView webView;

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yunduo_brower);
        ButterKnife.bind(this);
        JsonObject jsonObject = BasicBean.newInstanceIncludeMore(this);
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        // When the extra is missing, id 0 goes to the server; no check is made here.
        jsonObject.addProperty("id", getIntent().getIntExtra("NEWS_ID", 0));
        // NO_CACHE sends each opening of the screen to the server for the current article.
        mNetManager.getApiData(UrlList.NEWS_DETAIL, jsonObject, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<JsonObject> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<JsonObject>>() {
                        });
                        if (result.getFlag() != 0) {
                            noticeError(result.getMsg());
                            return;
                        }
                        // Expects data to hold both newsTitle and newsContent as strings.
                        title.setText(result.getData().get("newsTitle").getAsString());
                        // The null base URL loads the content as a bare HTML string encoded as
                        // UTF-8.
                        webView.loadDataWithBaseURL(null, result.getData().get("newsContent").getAsString(), "text/html", "utf-8", null);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        noticeError(getString(R.string.network_error));
                    }
                });
    }

    @OnClick(R.id.toolbar_back)
    void viewClick(View view) {
        finish();
    }
}

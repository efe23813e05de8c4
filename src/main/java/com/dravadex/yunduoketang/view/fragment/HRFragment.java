/*
 * Shows an HR web page in an X5 web view and gets it signed in through CAS tickets. newInstance
 * stores the session, network manager and status bar helper, and puts the start URL in arguments.
 * initView installs a client that keeps every navigation inside the view and recolors the frame,
 * and onActivityCreated loads the start URL. refreshLoadUrl and refreshTGTUrl call each other.
 * With a stored TGT URL, a service ticket for the page is fetched and appended to it. A missing
 * TGT, an "invalid" reply or an error fetches a new TGT with the stored credentials, stores it and
 * retries.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

import java.util.HashMap;
import java.util.Map;

public class HRFragment extends BaseFragment {
    /**
     * Set only through newInstance; the network manager carries both CAS requests.
     */
    protected DaoSession mDaoSession;
    protected NetManager mNetManager;
    private String mUrl;
    /**
     * Argument key under which newInstance stores the start URL and onActivityCreated reads it
     * back.
     */
    private static final String WEB_URL = "WEB_URL";
    protected FrameLayout hrframe;
    private X5WebView hrWebView;
    protected ImmersionBar mImmersionBar;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_hr);
        hrWebView = mContentView.findViewById(R.id.hrwebview);

        // 在当前的webview中跳转到新的url
        hrWebView.setWebViewClient(new WebViewClient() {
            // Every navigation is loaded in this same view. Returning true stops default handling
            // because loadUrl is already issued. The frame turns white only for the HR home and
            // blue for every other address.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                System.out.println("HRFram地址："+url);

                // The frame is looked up again on every navigation.
                hrframe=mContentView.findViewById(R.id.hrframe);
                // This is an exact string match, so the same page with any query string or other
                // suffix counts as another address and gets the blue frame.
                if (url.equals(UrlList.CAS_HR_HOME)){
                    hrframe.setBackgroundColor(Color.parseColor("#ffffff"));
                    System.out.println("白色");
                }else {
                    hrframe.setBackgroundColor(Color.parseColor("#0bb5f3"));
                    System.out.println("蓝色");
                }
                view.loadUrl(url);
                return true;
            }

        });

    }

    /**
     * paramsUrl is both the CAS service the ticket is issued for and the page that is finally
     * loaded.
     */
    public void refreshLoadUrl(final String paramsUrl) {
        String tgtUrl = Setting.getInstance(YunApplation.context).getTGTUrl();
        // No TGT yet (first use): get one, which then asks for the ticket again.
        if (CheckUtil.isEmpty(tgtUrl)) {
            refreshTGTUrl(paramsUrl);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("service", paramsUrl);

        // The request goes to the stored TGT URL, and the reply body is the service ticket itself.
        mNetManager.getCAS_TICKETS(tgtUrl, params, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        System.out.println("tgtUrl:======================================");
                        String loadUrl = response.body();
                        // The text "invalid" anywhere in the body is treated as an expired TGT.
                        if (loadUrl.contains("invalid")) {//说明TGT过期了
                            System.out.println("tgtUrl:TGT过期了");
                            refreshTGTUrl(paramsUrl);
                        } else {
                            // For example, "page" becomes "page?ticket=T" and "page?x=1" becomes
                            // "page?x=1&ticket=T".
                            loadUrl = paramsUrl + (paramsUrl.contains("?") ? "&" : "?") + "ticket=" + loadUrl;
                            hrWebView.loadUrl(loadUrl);
                            System.out.println("hrWebView:"+hrWebView.getUrl());
                            System.out.println("tgtUrl:======================================");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //说明TGT过期了
                        System.out.println("tgtUrl:======================================");
                        System.out.println("tgtUrl:TGTURL报错了");
                        refreshTGTUrl(paramsUrl);
                    }
                });
    }

    /**
     * Requests a new TGT with the stored user name and password, stores the Location header as the
     * TGT URL, and then asks for the page's ticket again.
     */
    public void refreshTGTUrl(final String paramsUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("username",Setting.getInstance(YunApplation.context).getTGTUserName());
        params.put("password",Setting.getInstance(YunApplation.context).getTGTPWD());
        System.out.println("refreshTGTUrl:"+params.get("username"));

        mNetManager.getCAS_TICKETS(UrlList.CAS_TICKETS, params, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        System.out.println("refreshTGTUrl:======================================");
                        String body = response.body();
                        System.out.println("refreshTGTUrl:"+body);
                        // The new TGT's address comes back in the Location header, not in the
                        // body.
                        String headerString = response.headers().get("Location");
                        System.out.println("refreshTGTUrl:"+headerString);
                        Setting.getInstance(YunApplation.context).setTGTUrl(headerString);
                        System.out.println("refreshTGTUrl:======================================");
                        refreshLoadUrl(paramsUrl);
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arguments exist only when the fragment was made through newInstance; otherwise mUrl
        // stays null.
        Bundle bundle = getArguments();
        if (null != bundle) {
            mUrl = bundle.getString(WEB_URL);
        }

        hrWebView.loadUrl(mUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Loading an empty URL on destroy ends the current page, and the web view is then
            // destroyed; any exception from them is ignored.
            hrWebView.loadUrl("");
            hrWebView.destroy();
        } catch (Exception ignored) {

        }
    }

    /**
     * @param url        传过来url
     */
    public static HRFragment newInstance(DaoSession daoSession, NetManager netManager, String url, ImmersionBar immersionBar) {
        HRFragment fragment = new HRFragment();
        fragment.mDaoSession = daoSession;
        fragment.mNetManager = netManager;
        Bundle bundle = new Bundle();
        bundle.putString(WEB_URL, url);
        fragment.setArguments(bundle);
        fragment.mImmersionBar = immersionBar;
        return fragment;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserVisible(boolean isFirstUserVisible) {

    }

    @Override
    public void onUserInvisible() {

    }
}

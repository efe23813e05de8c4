/*
 * Shows one message in detail. It reads a JSON string from the KEY_MYMSG intent extra and parses
 * it into a MsgBean.DataBean. It then fills in the title, the HTML body in a WebView, and the
 * creation time. onCreate runs initData before initView because initView reads dataBean.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.response.bean.MsgBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;

import java.util.Date;

public class MsgDetailActivity extends BaseActivity {

    /**
     * The intent extra key; its value is parsed as the JSON form of MsgBean.DataBean.
     */
    public static final String KEY_MYMSG = "KEY_MYMSG";

    @BindView(R.id.toolbar_back)
    Button   mBack;
    @BindView(R.id.title)
    TextView mTitle;

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @BindView(R.id.msg_detail_time)
    TextView time;
    @BindView(R.id.msg_detail_title)
    TextView title;
    @BindView(R.id.msg_detail_content)
    WebView  content;

    /**
     * initView does nothing while this is null.
     */
    private MsgBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail);
        // Binding has to follow setContentView, because the views are looked up in the window's
        // layout.
        ButterKnife.bind(this);
        mTitle.setText(R.string.my_msg);
        initData();
        initView();
    }

    private void initData() {
        String msg = getIntent().getStringExtra(KEY_MYMSG);
        dataBean = JsonUtil.json2Bean(msg, MsgBean.DataBean.class);
    }

    private void initView() {
        // With no parsed message, it returns before tinting the back icon, so the toolbar, title,
        // body and time keep their layout defaults.
        if (dataBean == null) return;
        
        // Tints the back arrow with the navigation title color. Bounds are set to the drawable's
        // minimum size because setCompoundDrawables draws a drawable only within bounds already
        // set on it.
        Drawable left = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui), ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        mBack.setCompoundDrawables(left, null, null, null);
        title.setText(dataBean.getTitle());
        // Open links inside this WebView instead of the system browser
        content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        try {
            content.loadDataWithBaseURL("www.baidu.com", dataBean.getContent(), "text/html", "utf-8", null);
        }catch (NullPointerException e) {
            ;
        }
        // The time text is set only when the creation time yields a non-empty date; it is
        // formatted with DateUtil.FORMATOR_HM.
        Date date = DateUtil.getDate(dataBean.getCreateTime());
        if (CheckUtil.isNotEmpty(date)) {
            time.setText(DateUtil.getString(date, DateUtil.FORMATOR_HM));
        }
    }

    /**
     * The cast assumes the application object is a YunApplation; its component then injects this
     * activity.
     */
    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }
}

/*
 * Builds one text row for each contact channel that has a value, taken from the ContactUsBean
 * passed as the "contact" extra, inside the meet-list layout. startActivity packs the bean through
 * the Serializable overload of putExtra, and onCreate casts it back from getSerializableExtra.
 * Rows appear in the order phone, QQ, WeChat, Weibo.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.bean.ContactUsBean;

/**
 * 联系我们: the school's open contact channels, one a row.
 */
public class ContactUsActivity extends BaseActivity {

    public static void startActivity(Context context, ContactUsBean bean) {
        context.startActivity(new Intent(context, ContactUsActivity.class).putExtra("contact", bean));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_list);
        ((TextView) findViewById(R.id.title)).setText("联系我们");
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        // Requires the "contact" extra, which startActivity always sets.
        ContactUsBean bean = (ContactUsBean) getIntent().getSerializableExtra("contact");
        ViewGroup rows = findViewById(R.id.li_rows);
        // Each pair holds a label and then a value; channels whose value CheckUtil.isNotEmpty
        // rejects get no row.
        String[][] channels = {{"电话：", bean.getPhone()}, {"QQ：", bean.getQQ()}, {"微信：", bean.getWX()}, {"微博：", bean.getWeiBo()}};
        for (String[] channel : channels) {
            if (CheckUtil.isNotEmpty(channel[1])) {
                // Inflates with the container as parent but with attachToRoot false, so the row
                // takes its layout params from rows and addView below does the attaching.
                TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.item_meet_row, rows, false);
                row.setText(channel[0] + channel[1]);
                rows.addView(row);
            }
        }
    }
}

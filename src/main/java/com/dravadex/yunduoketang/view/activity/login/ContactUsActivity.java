package com.dravadex.yunduoketang.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.bean.ContactUsBean;

/**
 * The school's contacts, a row each.
 */
public class ContactUsActivity extends BaseActivity {
    private static final String KEY_CONTACT = "KEY_CONTACT";

    public static void startActivity(Context context, ContactUsBean contactUsBean) {
        context.startActivity(new Intent(context, ContactUsActivity.class).putExtra(KEY_CONTACT, contactUsBean));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ((TextView) findViewById(R.id.title)).setText(R.string.contact_us);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        ContactUsBean bean = (ContactUsBean) getIntent().getSerializableExtra(KEY_CONTACT);
        LinearLayout rows = findViewById(R.id.contact_list);
        addRow(rows, R.string.contact_phone, bean.getPhone());
        addRow(rows, R.string.contact_qq, bean.getQQ());
        addRow(rows, R.string.contact_wx, bean.getWX());
        addRow(rows, R.string.contact_weibo, bean.getWeiBo());
    }

    private void addRow(LinearLayout rows, int label, String value) {
        if (CheckUtil.isEmpty(value)) {
            return;
        }
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_contact_us, rows, false);
        row.setText(getString(label, value));
        rows.addView(row);
    }
}

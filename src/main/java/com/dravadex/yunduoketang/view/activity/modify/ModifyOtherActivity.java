/*
 * Edits a certificate type and number, starting from the "type" code and "code" extras. onCreate
 * fills in the number at once, but the type's display text waits until getTypes loads the server's
 * list into mTypes and finds the entry whose code matches. The picker is built from mTypes on each
 * tap, so it has no entries before the list arrives. Save returns whatever mType holds: the
 * incoming code, or the code of the last pick.
 */
package com.dravadex.yunduoketang.view.activity.modify;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.bean.CardTypeBean;
import com.dravadex.yunduoketang.view.widget.CardTypePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits another certificate: its type, picked from the server's identity types, and its number.
 * Save returns them as "type" (the type's code) and "code".
 */
public class ModifyOtherActivity extends BaseActivity {
    /**
     * getTypes fills this list, and pickType builds names from it and maps the picked index back,
     * so name i always belongs to mTypes.get(i).
     */
    private final List<CardTypeBean.DataBean> mTypes = new ArrayList<>();
    private TextView mTypeText;
    private EditText mCodeEdit;
    /**
     * Holds the current type code: set from the "type" extra, replaced on each pick and returned
     * on save; it is null when the caller passes no type.
     */
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_other);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        mTypeText = findViewById(R.id.modify_type);
        mCodeEdit = findViewById(R.id.modify_edit);
        mType = getIntent().getStringExtra("type");
        mCodeEdit.setText(getIntent().getStringExtra("code"));
        mTypeText.setOnClickListener(v -> pickType());
        findViewById(R.id.modify_save).setOnClickListener(v -> save());
        getTypes();
    }

    private void getTypes() {
        JsonObject body = BasicBean.newInstance(this);
        body.addProperty("token", Setting.getInstance(this).getToken());
        new NetManager(this).getApiData(UrlList.CARD_TYPE, body, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                CardTypeBean bean = JsonUtil.json2Bean(response.body(), new TypeToken<CardTypeBean>() {
                });
                if (bean.getFlag() != 0) {
                    noticeError(bean.getMsg());
                    return;
                }
                // Clearing before adding keeps a single copy of each type if the list is loaded
                // again.
                mTypes.clear();
                mTypes.addAll(bean.getData());
                for (CardTypeBean.DataBean type : mTypes) {
                    // Compares each server code with mType; a null mType matches nothing, and when
                    // nothing matches the type text stays as the layout set it.
                    if (type.getItemCode().equals(mType)) {
                        mTypeText.setText(type.getItemValue());
                    }
                }
            }
        });
    }

    private void pickType() {
        List<String> names = new ArrayList<>();
        for (CardTypeBean.DataBean type : mTypes) {
            names.add(type.getItemValue());
        }
        CardTypePicker picker = new CardTypePicker(this, names, 2, getString(R.string.certificate_type));
        picker.setOnItemPickListener((index, item) -> {
            // The index refers to names, which were built from mTypes in order; picking the second
            // name, for example, stores mTypes.get(1).getItemCode().
            mType = mTypes.get(index).getItemCode();
            mTypeText.setText(item);
        });
        picker.show();
    }

    private void save() {
        // Returns the type code rather than its display text, along with the trimmed number.
        setResult(RESULT_OK, new Intent().putExtra("type", mType).putExtra("code", mCodeEdit.getText().toString().trim()));
        finish();
    }
}

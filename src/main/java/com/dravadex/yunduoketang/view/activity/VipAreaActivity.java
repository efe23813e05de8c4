/*
 * Loads the member-level data once when the screen opens and hands it to a list adapter; tapping a
 * level opens VipAreaMoreActivity with that level's id. The request body carries the token, school
 * id and user id stored in Setting. The reply is parsed with Gson into a result whose flag picks
 * the path: flag 0 fills the list, and any other flag shows the server's message and leaves the
 * list empty.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.VipAreabBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.adapter.VipAreaAdpater;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

/**
 * The company's member levels with their prices; a level opens its privileges.
 */
public class VipAreaActivity extends BaseActivity {
    private RecyclerView mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_area);
        ((TextView) findViewById(R.id.title)).setText(R.string.membersarea);
        findViewById(R.id.toolbar_left).setOnClickListener(v -> finish());
        // The layout manager is set here, before showLevels attaches the adapter, because a
        // RecyclerView lays out no rows without one.
        mList = findViewById(R.id.recyclerview);
        mList.setLayoutManager(new LinearLayoutManager(this));
        getData();
    }

    private void getData() {
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance(this).getSchoolId());
        jsonObject.addProperty("userId", Setting.getInstance(this).getUserId());
        // Posts without cache, so each visit asks the server for the current levels and prices,
        // and a reply counts as success only when its flag is 0.
        new NetManager(this).postApiDataNoCache(UrlList.VIP_AREA, jsonObject)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<VipAreabBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<VipAreabBean>>() {
                        });
                        if (result.getFlag() == 0) {
                            showLevels(result.getData());
                        } else {
                            noticeError(result.getMsg());
                        }
                    }
                });
    }

    private void showLevels(VipAreabBean bean) {
        // The adapter receives the user's VIP flag and member id next to the company config and
        // the level list.
        VipAreaAdpater adapter = new VipAreaAdpater(this, bean.getIsVip(), bean.getUserMemberId(),
                bean.getCompanyMemberConfig(), bean.getCompanyMemberLevelAndLevelDetials());
        // Reads the level at the tapped position back from the adapter; tapping the third row, for
        // example, sends getItem(2).getId() under KEY_MEMBERID.
        adapter.setOnItemClickListener((a, view, position) -> startActivity(new Intent(this, VipAreaMoreActivity.class)
                .putExtra(VipAreaMoreActivity.KEY_MEMBERID, adapter.getItem(position).getId())));
        mList.setAdapter(adapter);
    }
}

/*
 * Fetches the second-level groups for the "groupOneId" extra and lists their names in a plain
 * ListView; the tapped group's name and id go back to the caller as the result. The screen title
 * comes from the "title" extra. The item listener keeps the list of beans from the reply, and
 * names are added in that list's order, so adapter positions and list indexes line up.
 */
package com.dravadex.yunduoketang.view.activity.modify;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.bean.GroupBean;

import java.util.List;

/**
 * Lists the work units of the place "groupOneId"; a tap returns the unit as "data" (its name) and
 * "groupId".
 */
public class ModifyGroupActivity extends BaseActivity {
    private ListView mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_group);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        mList = findViewById(R.id.modify_group_list);
        getGroups();
    }

    private void getGroups() {
        JsonObject body = BasicBean.newInstance(this);
        body.addProperty("token", Setting.getInstance(this).getToken());
        // groupOneId is passed through as the string extra; if the extra is missing, Gson stores a
        // JSON null in the body.
        body.addProperty("groupOneId", getIntent().getStringExtra("groupOneId"));
        new NetManager(this).getApiData(UrlList.USER_GETGROUPTWONAME, body, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                YunduoApiListResult<GroupBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiListResult<GroupBean>>() {
                });
                // On a non-zero flag, the message is shown and the list stays empty.
                if (result.getFlag() != 0) {
                    noticeError(result.getMsg());
                    return;
                }
                List<GroupBean> groups = result.getData();
                // The adapter holds only names, while the beans stay in groups; the third name,
                // for example, maps to groups.get(2).
                ArrayAdapter<String> adapter = new ArrayAdapter<>(mCtx, android.R.layout.simple_list_item_1);
                for (GroupBean group : groups) {
                    adapter.add(group.getGroupName());
                }
                mList.setAdapter(adapter);
                mList.setOnItemClickListener((parent, view, position, id) -> {
                    GroupBean group = groups.get(position);
                    // The id is turned into a string with + "", so the caller reads "groupId" as a
                    // String extra; id 12, for example, becomes "12".
                    setResult(RESULT_OK, new Intent().putExtra("data", group.getGroupName()).putExtra("groupId", group.getId() + ""));
                    // Only a tap sets RESULT_OK with both extras; leaving through the back button
                    // sets no result here.
                    finish();
                });
            }
        });
    }
}

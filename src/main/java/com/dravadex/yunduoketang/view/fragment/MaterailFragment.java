/*
 * Lists a course's resource files as text rows. When the base class builds the view, it calls
 * fillRows, which posts the session token and classTypeId to course/getClassResource through the
 * host activity's net manager. On a zero flag, each returned object adds one row labelled with its
 * name. Tapping that row opens FileDisplayActivity with type 1004 and the object's filePath.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.FileDisplayActivity;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailBaseActivity;

/**
 * The 资料 page of a course: its files, each opened on a tap.
 */
public class MaterailFragment extends MeetRowsFragment {
    /**
     * Set only by newInstance and sent unchanged as the classTypeId request field.
     */
    private long classTypeId;

    public static MaterailFragment newInstance(long classTypeId) {
        MaterailFragment fragment = new MaterailFragment();
        fragment.classTypeId = classTypeId;
        return fragment;
    }

    @Override
    void fillRows() {
        // The host must be a MeetCourseDetailBaseActivity, as getActivity() is cast to it; no
        // cache is used, so every view build asks the server again.
        JsonObject json = BasicBean.newInstance(context);
        json.addProperty("token", Setting.getInstance(context).getToken());
        json.addProperty("classTypeId", classTypeId);
        ((MeetCourseDetailBaseActivity) getActivity()).getMNetManager().getApiData("course/getClassResource", json, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<JsonArray> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<JsonArray>>() {
                        });
                        // Any nonzero flag shows the server message and adds no rows.
                        if (result.getFlag() != 0) {
                            noticeError(result.getMsg());
                            return;
                        }
                        for (JsonElement element : result.getData()) {
                            JsonObject file = element.getAsJsonObject();
                            // Each lambda captures its own file object, so every row opens the
                            // path it was labelled with.
                            addRow(file.get("name").getAsString()).setOnClickListener(v -> startActivity(new Intent(context, FileDisplayActivity.class)
                                    .putExtra(FileDisplayActivity.KEY_TYPE, 1004)
                                    .putExtra(FileDisplayActivity.KEY_URL, file.get("filePath").getAsString())));
                        }
                    }
                });
    }
}

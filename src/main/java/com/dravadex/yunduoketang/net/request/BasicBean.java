package com.dravadex.yunduoketang.net.request;

import android.content.Context;

import com.google.gson.JsonObject;
import com.dravadex.yunduoketang.util.Setting;

/**
 * The fields that every request body starts from.
 */
public class BasicBean {

    public static JsonObject newInstance(Context context) {
        JsonObject json = new JsonObject();
        json.addProperty("companyId", Setting.getInstance(context).getCompanyId());
        return json;
    }

    /**
     * The basic fields and the school.
     */
    public static JsonObject newInstanceIncludeMore(Context context) {
        JsonObject json = newInstance(context);
        json.addProperty("schoolId", Setting.getInstance(context).getSchoolId());
        return json;
    }
}

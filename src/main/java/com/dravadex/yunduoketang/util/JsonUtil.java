/*
 * Routes all conversion through one shared Gson with default settings; a Gson instance can be
 * shared across threads.
 */
package com.dravadex.yunduoketang.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.List;
import java.util.Map;

public class JsonUtil {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static <T> T json2Bean(String json, TypeToken<T> typeToken) {
        // The token keeps generic arguments, such as YunduoApiResult<T>, that a Class loses to
        // erasure.
        return gson.fromJson(json, typeToken.getType());
    }

    public static <T> T json2Bean(String json, Class<T> clazz) {
        // Suits non-generic types; generic ones need the token form.
        return gson.fromJson(json, clazz);
    }

    public static <T> List<T> json2List(String json, TypeToken<List<T>> typeToken) {
        return gson.fromJson(json, typeToken.getType());
    }

    public static String bean2Json(Object bean) {
        return gson.toJson(bean);
    }

    public static String list2Json(List<?> list) {
        return gson.toJson(list);
    }

    public static String map2Json(Map<?, ?> map) {
        return gson.toJson(map);
    }
}

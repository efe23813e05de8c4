/*
 * Decides emptiness by the object's runtime type, testing the known container types in turn.
 */
package com.dravadex.yunduoketang.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class CheckUtil {

    /**
     * null, an empty string, collection, map, array or JSON object or array count as empty.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            // Only the length counts, so " " is not empty.
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj instanceof JsonObject) {
            // Gson JSON objects and arrays count their members.
            return ((JsonObject) obj).size() == 0;
        }
        if (obj instanceof JsonArray) {
            return ((JsonArray) obj).size() == 0;
        }
        if (obj.getClass().isArray()) {
            // Reflection covers primitive arrays such as int[] too.
            return Array.getLength(obj) == 0;
        }
        // Any other object counts as not empty, including the number 0 and false.
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}

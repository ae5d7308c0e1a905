/*
 * Both directions share one Gson instance, which is thread-safe, so replies and parameters are
 * converted under the same default rules.
 */
package cn.org.bjca.cordova.util;

import com.google.gson.Gson;

/**
 * JSON conversion for the plugin's replies and parameters, through Gson.
 */
public class Utils {

    private static final Gson GSON = new Gson();

    public static String object2Json(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T json2Object(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}

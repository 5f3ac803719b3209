/*
 * Gson-based conversion helpers. copyObject makes a copy by serializing to JSON and parsing back
 * into the given class. Both parse methods return null for null or empty text and for any parse
 * exception, after printing its stack trace.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtils {

    /**
     * The copy holds only what Gson serializes, so transient and static fields come back at their
     * defaults. A null obj becomes the text null, which fromJson parses back to null.
     */
    public static <C> C copyObject(C obj, Class<C> cls) {
        String json = toJson(obj);
        return fromJson(json, cls);
    }

    public static String toJson(Object obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    public static <C> C  fromJsonList(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            //This is the required specific type  to deserialize
            TypeToken<List<C>> typeToken = new TypeToken<List<C>>() {};
            Gson gson = new Gson();
            return gson.fromJson(json, typeToken.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <C> C fromJson(String json, Class<C> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

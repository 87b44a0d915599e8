/*
 * Wraps Gson to serialise objects and to deserialise JSON strings or trees, building a Gson with
 * default settings for every call. The parsing methods catch JsonParseException, log it and return
 * null, except the list variant, which returns an empty list instead. fromJsonList builds the list
 * type at runtime and delegates to that list variant.
 */
package br.com.torlalin.cleanversion.util;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class GsonUtil {
    public static <T> String toJson(T object) {
        return buildGson().toJson(object);
    }

    public static <T> JsonElement toJsonTree(T object) {
        return buildGson().toJsonTree(object);
    }

    public static <T> T fromJson(String json, Class classType) {
        T object = null;
        try {
            // The cast is unchecked, so a result of another type fails with ClassCastException
            // only where the caller uses it as T.
            object = (T) buildGson().fromJson(json, classType);
        } catch (JsonParseException e) {
            Log.e("GsonUtil", Log.getStackTraceString(e));
        }
        return object;
    }

    @NonNull
    public static <T> List<T> fromJson(String json, Type listType) {
        List<T> object;
        try {
            object = buildGson().fromJson(json, listType);
        } catch (JsonParseException e) {
            Log.e("GsonUtil", Log.getStackTraceString(e));
            // A parse error yields the empty list, as does null or empty input.
            object = Collections.emptyList();
        }
        return object != null ? object : Collections.<T>emptyList();
    }

    public static <T> List<T> fromJsonList(String json, Class<T> elementType) {
        // Builds List<elementType> at runtime, since the element type is erased from the generic
        // parameter.
        Type type = TypeToken.getParameterized(List.class, elementType).getType();
        return fromJson(json, type);
    }

    public static <T> T fromJson(JsonElement jsonObject, Type objectType) {
        T object;
        try {
            object = buildGson().fromJson(jsonObject, objectType);
        } catch (JsonParseException e) {
            Log.e("GsonUtil", Log.getStackTraceString(e));
            object = null;
        }
        return object;
    }

    public static <T> T fromJson(JsonElement jsonObject, Class classType) {
        T object;
        try {
            object = (T) buildGson().fromJson(jsonObject, classType);
        } catch (JsonParseException e) {
            Log.e("GsonUtil", Log.getStackTraceString(e));
            object = null;
        }
        return object;
    }

    private static Gson buildGson() {
        // A new Gson per call, so no configuration or adapter caches are shared between calls.
        return new GsonBuilder().create();
    }
}

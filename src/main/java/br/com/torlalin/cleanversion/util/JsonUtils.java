package br.com.torlalin.cleanversion.util;

import java.util.List;

import org.json.JSONObject;

public class JsonUtils {
    /**
     * Convert an Object to its own type JSON representation.
     *
     * @param object Object to be serialized.
     * @return The JSON String representation.
     */
    public static String serialize(Object object) {
        return GsonUtil.toJson(object);
    }

    /**
     * Converts a List to JSON representation.
     *
     * @param list Object to be serialized.
     * @param <T>  Type of the list.
     * @return The JSON String representation.
     */
    public static <T> String serializeList(List<T> list) {
        return GsonUtil.toJson(list);
    }

    /**
     * Convert a JSON representation to the Object.
     *
     * @param json  The JSON String to be conveted to object.
     * @param clazz Class of the object to be returned.
     * @param <T>   This generic defines the return type.
     * @return The object that was converted, or null if the JSON could not be parsed.
     */
    public static <T> T deserialize(String json, Class<T> clazz) {
        return GsonUtil.fromJson(json, clazz);
    }

    public static Float floatValue(JSONObject jsonObject, String key) {
        String valueString = jsonObject.optString(key);
        // A missing key gives an empty string from optString and therefore null. Text that is not
        // a number throws NumberFormatException from Float.valueOf.
        if (valueString == null || valueString.isEmpty()) {
            return null;
        }

        return Float.valueOf(valueString);
    }
}

// Stand-in for React Native's JavaOnlyMap: a ReadableMap built in Java from a map, as the host passes a JavaScript object.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public class JavaOnlyMap implements ReadableMap {

    private final HashMap<String, Object> values;

    private JavaOnlyMap(Map<String, ?> values) {
        this.values = new HashMap<>(values);
    }

    public static JavaOnlyMap from(Map<String, ?> values) {
        return new JavaOnlyMap(values);
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        return new HashMap<>(values);
    }
}

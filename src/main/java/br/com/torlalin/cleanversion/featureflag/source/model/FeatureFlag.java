package br.com.torlalin.cleanversion.featureflag.source.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * A snapshot of the feature flags: flag name to on/off. toString gives the JSON object that
 * parseString reads back, which is how the flags are stored.
 */
public class FeatureFlag {

    private static final Type FLAGS_TYPE = new TypeToken<Map<String, Boolean>>() { }.getType();

    private final Map<String, Boolean> features;

    public FeatureFlag(Map<String, Boolean> features) {
        this.features = features != null ? features : new HashMap<>();
    }

    public Map<String, Boolean> getFeatures() {
        return features;
    }

    /**
     * A string that is not a JSON object of flags gives an empty snapshot (every flag off).
     */
    public static FeatureFlag parseString(String json) {
        try {
            Map<String, Boolean> features = new Gson().fromJson(json, FLAGS_TYPE);
            return new FeatureFlag(features);
        } catch (JsonSyntaxException e) {
            return new FeatureFlag(null);
        }
    }

    @Override
    public String toString() {
        return new Gson().toJson(features, FLAGS_TYPE);
    }
}

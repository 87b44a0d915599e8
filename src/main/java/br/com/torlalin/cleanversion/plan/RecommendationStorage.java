/*
 * Caches a single RecommendationResponse as JSON in shared preferences under one fixed key.
 * Callers get an instance from createForSharedPreferences. clearOnce empties the cache at most
 * once per process, guarded by a static flag.
 */
package br.com.torlalin.cleanversion.plan;

import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.extrapackages.source.model.RecommendationResponse;
import br.com.torlalin.cleanversion.util.SharedPreferencesUtils;

abstract class RecommendationStorage {

    /**
     * Static, so it is shared by every instance and lives as long as the process; it is set only
     * after clearCache returns.
     */
    private static boolean clearedOnce;

    static RecommendationStorage createForSharedPreferences() {
        return new PreferencesRecommendationStorage();
    }

    static void clearOnce() {
        if (clearedOnce) return;

        createForSharedPreferences().clearCache();
        clearedOnce = true;
    }

    abstract void cacheRecommendation(RecommendationResponse recommendation);

    @Nullable
    abstract RecommendationResponse retrieveRecommendation();

    abstract void clearCache();

    static class PreferencesRecommendationStorage extends RecommendationStorage {

        private static final String RECOMMENDATION_PREFERENCES_KEY = "plan.recommendation.cache";

        @Override void cacheRecommendation(RecommendationResponse recommendation) {
            SharedPreferencesUtils.saveJson(recommendation, RECOMMENDATION_PREFERENCES_KEY);
        }

        @Nullable @Override RecommendationResponse retrieveRecommendation() {
            return SharedPreferencesUtils.getFromJson(RecommendationResponse.class, RECOMMENDATION_PREFERENCES_KEY);
        }

        @Override void clearCache() {
            // Clearing writes null under the same key that cacheRecommendation and
            // retrieveRecommendation use.
            SharedPreferencesUtils.saveJson(null, RECOMMENDATION_PREFERENCES_KEY);
        }
    }
}

package br.com.torlalin.cleanversion.plan;

import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.extrapackages.source.RecommendationRepository;
import br.com.torlalin.cleanversion.extrapackages.source.model.RecommendationResponse;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

/**
 * Gives the plan recommended to the line: the cached one, or else the one the server recommends,
 * which is then cached. Home drops the cache of an earlier run once per process, so the first home
 * of a run asks the server again.
 */
public class PlanRecommendationUseCase {

    public interface Callback {
        /**
         * Receives null when there is no valid recommendation.
         */
        void onRecommendation(@Nullable RecommendationResponse recommendation);
    }

    private final RecommendationRepository repository;
    private final RecommendationStorage storage;

    PlanRecommendationUseCase(RecommendationRepository repository, RecommendationStorage storage) {
        this.repository = repository;
        this.storage = storage;
    }

    public static PlanRecommendationUseCase createForHome() {
        RecommendationStorage.clearOnce();
        return createForExtraPackages();
    }

    public static PlanRecommendationUseCase createForExtraPackages() {
        return new PlanRecommendationUseCase(new RecommendationRepository(),
                RecommendationStorage.createForSharedPreferences());
    }

    public void request(final Callback callback) {
        RecommendationResponse cached = storage.retrieveRecommendation();
        if (cached != null) {
            callback.onRecommendation(cached);
            return;
        }
        repository.requestPlanRecommendation(new BaseRepository.RepositoryCallback<RecommendationResponse>() {
            @Override
            public void onResult(RecommendationResponse recommendation) {
                storage.cacheRecommendation(recommendation);
                callback.onRecommendation(recommendation);
            }

            @Override
            public void onError(RemoteError error) {
                callback.onRecommendation(null);
            }
        });
    }
}

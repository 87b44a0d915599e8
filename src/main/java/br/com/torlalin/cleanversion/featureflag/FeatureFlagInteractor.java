/*
 * Implements the feature-flag interactor by forwarding most calls to a FeatureFlagRepository and
 * adapting its results. Remote responses and errors reach the caller's Callback through
 * requestFeatureFlags, while cached lookups, cache invalidation and storage clearing delegate
 * straight to the repository. One shared instance is kept in a static field: it is created on the
 * first getInstance call or replaced through setReference, and the static isFeatureFlagEnabled
 * helper reads through it.
 */
package br.com.torlalin.cleanversion.featureflag;

import android.util.Log;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.featureflag.local.chaintypes.FeatureFlagChecker;
import br.com.torlalin.cleanversion.featureflag.local.validators.ValidatorException;
import br.com.torlalin.cleanversion.featureflag.source.FeatureFlagRepository;
import br.com.torlalin.cleanversion.featureflag.source.model.FeatureFlag;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

public class FeatureFlagInteractor implements FeatureFlagContract.Interactor {

    /**
     * Shared instance; it stays null until getInstance runs, and it may hold any Interactor passed
     * to setReference.
     */
    private static FeatureFlagContract.Interactor INSTANCE;

    private FeatureFlagRepository repository;

    protected FeatureFlagInteractor(FeatureFlagRepository repository) {
        this.repository = repository;
    }

    public static FeatureFlagContract.Interactor getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new FeatureFlagInteractor(new FeatureFlagRepository());
        }
        return INSTANCE;
    }

    @Override
    public boolean isFallbackModeOn() {
        return repository.isFallbackModeOn();
    }

    @Override
    public void requestFeatureFlags(FeatureFlagParams params, final FeatureFlagContract.Callback callback) {
        // The anonymous callback translates repository outcomes: a result is passed on unchanged,
        // and a RemoteError becomes a java.lang.Error that carries only its message.
        repository.requestFlags(params, new BaseRepository.RepositoryCallback<FeatureFlag>() {
            @Override
            public void onResult(FeatureFlag featureFlag) {
                callback.onFeatureFlagsReturn(featureFlag);
            }

            @Override
            public void onError(RemoteError remoteError) {
                callback.onFeatureFlagsError(new Error(remoteError.getMessage()));
            }
        });
    }

    @Override
    public boolean getCachedFlag(String key) {
        return repository.getCachedFlag(key);
    }

    @Override
    public boolean getCachedFlagWithCheckers(String key) {
        // A fresh chain is built on every call, and the answer comes from the checker chain alone.
        // It is true when verification finishes without a ValidatorException and false after the
        // reason is logged; other exceptions reach the caller.
        FeatureFlagChecker chain = FeatureFlagChecker.getDefaultChain();
        try {
            chain.verifyFeatureFlag(key);
            return true;
        } catch (ValidatorException e) {
            Log.e(FeatureFlagInteractor.class.getName(), "Feature flag: " + key + " - " + e.getMessage());
            return false;
        }
    }

    @Override
    public void invalidateCache() {
        repository.invalidateCache();
    }

    @Override
    public void clearStoredFlags() {
        repository.clearLocalStorage();
    }

    @Override
    public FeatureFlag findAllFlags() {
        return repository.findAllCached();
    }

    /**
     * Returns the plain cached value through whatever instance getInstance holds, without going
     * through the checker chain.
     */
    public static boolean isFeatureFlagEnabled(String featureFlagKey) {
        FeatureFlagContract.Interactor interactor = getInstance();
        return interactor.getCachedFlag(featureFlagKey);
    }

    public static void setReference(FeatureFlagContract.Interactor reference) {
        INSTANCE = reference;
    }
}

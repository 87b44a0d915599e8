/*
 * Groups the loading screen's background work behind one object, so the presenter does not touch
 * the force-update, feature flag, auth and launch services directly. createDefault wires the
 * shared instances, while the package-level constructor lets other collaborators be passed in.
 * Every call that needs a context uses the application context captured when the object is built.
 */
package br.com.torlalin.cleanversion.login.v2.login.loading;

import android.content.Context;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.auth.AuthInteractor;
import br.com.torlalin.cleanversion.auth.source.Token;
import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagContract;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagParamsFactory;
import br.com.torlalin.cleanversion.forceupdate.ForceUpdateInteractor;
import br.com.torlalin.cleanversion.forceupdate.source.model.ForceUpdateResponse;
import br.com.torlalin.cleanversion.launch.LaunchInteractorHolder;
import br.com.torlalin.cleanversion.launch.LaunchInteractorProxy;
import br.com.torlalin.cleanversion.util.SessionUtils;
import br.com.torlalin.cleanversion.util.SimpleCallback;
import br.com.torlalin.troubleshooting.helpers.ServicesHelper;

class LoadingInteractor {

    private Context context = CleanVersionApplicationConfig.getApplicationContext();

    private ForceUpdateInteractor forceUpdateInteractor;
    private FeatureFlagContract.Interactor featureFlagInteractor;
    private AuthInteractor authInteractor;
    private FeatureFlagParamsFactory flagParamsFactory;
    private LaunchInteractorProxy launchInteractor;

    LoadingInteractor(ForceUpdateInteractor forceUpdateInteractor,
                      FeatureFlagContract.Interactor featureFlagInteractor,
                      AuthInteractor authInteractor,
                      FeatureFlagParamsFactory flagParamsFactory,
                      LaunchInteractorProxy launchInteractor) {
        this.forceUpdateInteractor = forceUpdateInteractor;
        this.featureFlagInteractor = featureFlagInteractor;
        this.authInteractor = authInteractor;
        this.flagParamsFactory = flagParamsFactory;
        this.launchInteractor = launchInteractor;
    }

    /**
     * Creates a new ForceUpdateInteractor and FeatureFlagParamsFactory but takes getInstance
     * results for flags, auth and launch.
     */
    public static LoadingInteractor createDefault() {
        return new LoadingInteractor(new ForceUpdateInteractor(),
                FeatureFlagInteractor.getInstance(),
                AuthInteractor.getInstance(),
                new FeatureFlagParamsFactory(),
                LaunchInteractorHolder.getInstance().getLaunchInteractor());
    }

    void checkForceUpdate(SimpleCallback<ForceUpdateResponse> callback) {
        forceUpdateInteractor.checkForceUpdate(callback);
    }

    /**
     * True when the stored session does not require a new login; the presenter attempts a relogin
     * only in this case.
     */
    boolean reloginIsAvailable() {
        return !SessionUtils.userNeedsToLogin(context);
    }

    void reloginUser(BaseRepository.RepositoryCallback<Token> callback) {
        // The result or error comes back through the callback, where the presenter moves on to
        // flags or to the migration check.
        authInteractor.requestRelogin(context, callback);
    }

    void updateFeatureFlags(FeatureFlagContract.Callback callback) {
        // Session-based params are built anew on each call rather than cached.
        featureFlagInteractor.requestFeatureFlags(flagParamsFactory.getSessionParams(context),
                callback
        );
    }

    void runConfigurations() {
        // The presenter calls this only after flags loaded without error.
        launchInteractor.runConfigurationsIfNeeded();
    }

    void checkConnectivity() {
        // The connectivity check is triggered only when the helper reports the app as offline.
        if (!ServicesHelper.isOnline()) ServicesHelper.checkConnectivity();
    }
}

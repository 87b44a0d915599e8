package br.com.torlalin.cleanversion.forceupdate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.forceupdate.source.ForceUpdateRepository;
import br.com.torlalin.cleanversion.forceupdate.source.model.ForceUpdateRequest;
import br.com.torlalin.cleanversion.forceupdate.source.model.ForceUpdateResponse;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;
import br.com.torlalin.cleanversion.util.SessionUtils;
import br.com.torlalin.cleanversion.util.SimpleCallback;
import br.com.torlalin.cleanversion.util.StringUtils;

/**
 * Asks the backend whether the current app version must be updated, and always answers through the
 * callback.
 */
public class ForceUpdateInteractor {

    /**
     * Protected and assigned at construction, so a subclass can supply a different repository.
     */
    protected ForceUpdateRepository repository = new ForceUpdateRepository();

    /**
     * A version saved in the session takes precedence over the installed package's version. The
     * package manager is asked only when nothing is saved, and a failed lookup yields an empty
     * string.
     */
    private String getVersionName() {
        String versionName = "";
        Context context = CleanVersionApplicationConfig.getApplicationContext();
        String savedVersionName = SessionUtils.getVersion(context);

        if (!StringUtils.isNullOrEmpty(savedVersionName)) {
            versionName = savedVersionName;

        } else {

            try {
                // Flag 0 asks for no optional package details; only versionName is read.
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return versionName;
            }
        }

        return versionName;
    }

    public void checkForceUpdate(SimpleCallback<ForceUpdateResponse> callback) {
        ForceUpdateRequest forceUpdateRequest = new ForceUpdateRequest(getVersionName());

        BaseRepository.RepositoryCallback repositoryCallback = new BaseRepository.RepositoryCallback<ForceUpdateResponse>() {
            @Override
            public void onResult(ForceUpdateResponse result) {
                callback.onResponse(result);
            }

            // Any remote error is reported as "not needed", so a failed check never forces an
            // update and the caller never sees the error.
            @Override
            public void onError(RemoteError remoteError) {
                ForceUpdateResponse forceUpdateResponse = ForceUpdateResponse.noNeeded();
                callback.onResponse(forceUpdateResponse);
            }
        };

        repository.requestForceUpdate(forceUpdateRequest, repositoryCallback);
    }

}

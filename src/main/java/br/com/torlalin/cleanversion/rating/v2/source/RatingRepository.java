/*
 * Wraps the RatingEndpoint calls and attaches the same OS version, app version and device model
 * query values to each request. These three strings are fixed when the repository is built: either
 * the Context constructor reads them from the device or the caller passes them in. askRating and
 * addRating run their call asynchronously and forward both the response and any failure unchanged
 * to the caller's callback. Non-2xx replies therefore arrive through onResponse.
 */
package br.com.torlalin.cleanversion.rating.v2.source;

import android.content.Context;
import android.os.Build;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.util.VersionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RatingRepository extends BaseRepository<RatingEndpoint> {

    private final String osVersion;
    private final String appVersion;
    private final String deviceVersion;

    public RatingRepository(Context context) {
        // The values are read once here and reused for every request this repository sends;
        // Build.MODEL supplies the device value.
        this(VersionUtils.getAndroidVersion(),
                VersionUtils.getApplicationVersionWithoutSuffix(),
                Build.MODEL);
    }

    public RatingRepository(String osVersion, String appVersion, String deviceVersion) {
        this.osVersion = osVersion;
        this.appVersion = appVersion;
        this.deviceVersion = deviceVersion;
    }

    @Override
    public Class<RatingEndpoint> getEndpointClass() {
        return RatingEndpoint.class;
    }

    public void askRating( final Callback<AskRating> callback) {
        get().askRating(osVersion, appVersion, deviceVersion).enqueue(new Callback<AskRating>() {
            @Override
            public void onResponse(Call<AskRating> call, Response<AskRating> response) {
                callback.onResponse(call, response);
            }
            @Override
            public void onFailure(Call<AskRating> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    public void addRating(Rating rating, final Callback<Void> callback) {
        get().addRating(rating, osVersion, appVersion, deviceVersion).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                callback.onResponse(call, response);
            }
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * The decline body carries a null type and both callbacks are empty, so callers get no signal
     * of whether the decline reached the server.
     */
    public void declineRating() {
        get().declineRating(new AskRating(null), osVersion, appVersion, deviceVersion).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
            }
        });
    }

}

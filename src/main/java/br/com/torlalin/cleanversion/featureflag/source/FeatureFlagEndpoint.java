/*
 * Retrofit description of the feature-toggle service. One GET returns every flag as a
 * name-to-boolean map, and the other returns one flag's boolean by name; both take query
 * parameters supplied by the caller.
 */
package br.com.torlalin.cleanversion.featureflag.source;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface FeatureFlagEndpoint {

    @GET("https://mobileapp.carrier.example/feature-toggles/v1/apps/myapp/features")
    Call<Map<String, Boolean>> requestFeatureToggle(@QueryMap Map<String, String> params);

    @GET("https://mobileapp.carrier.example/feature-toggles/v1/apps/myapp/features/{featureFlagName}")
    Call<Boolean> requestFeatureFlagByName(@Path("featureFlagName") String featureFlag, @QueryMap Map<String, String> params);
}

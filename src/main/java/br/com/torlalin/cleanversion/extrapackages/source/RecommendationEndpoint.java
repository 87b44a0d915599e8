/*
 * Retrofit interface with a single GET for a recommended plan change; the leading slash resolves
 * the path from the host root.
 */
package br.com.torlalin.cleanversion.extrapackages.source;

import br.com.torlalin.cleanversion.extrapackages.source.model.RecommendationResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RecommendationEndpoint {
    @GET("/plan/v.1.0/changePlan/recommendation")
    Call<RecommendationResponse> requestRecommendedPlan();
}

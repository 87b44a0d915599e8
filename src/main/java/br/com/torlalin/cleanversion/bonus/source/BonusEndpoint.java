/*
 * Retrofit endpoint that redeems a bonus by POSTing with its id in the URL path.
 */
package br.com.torlalin.cleanversion.bonus.source;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BonusEndpoint {

    @POST("/bonus/v.1.0/redeem/{bonusId}")
    Call<Bonus> requestBonus(@Path("bonusId") String bonusId);
}

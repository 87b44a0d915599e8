/*
 * Drives the rating prompt from the home flow: it bumps the stored access counter and asks the
 * repository whether to prompt. checkRating is asynchronous; only a successful response whose type
 * is the internal marker starts RatingActivity, and non-2xx responses and network failures are
 * ignored.
 */
package br.com.torlalin.cleanversion.rating.interactor;

import android.content.Context;
import android.content.Intent;

import br.com.torlalin.cleanversion.rating.RatingActivity;
import br.com.torlalin.cleanversion.rating.helper.RatingDataCache;
import br.com.torlalin.cleanversion.rating.v2.source.AskRating;
import br.com.torlalin.cleanversion.rating.v2.source.RatingRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RatingHomeInteractor {

    private final RatingRepository ratingRepository;

    public RatingHomeInteractor(Context context) {
        this.ratingRepository = new RatingRepository(context);
    }

    /**
     * Read, add one, write back through RatingDataCache; two calls in a row raise a stored 3 to 5.
     */
    public void increaseAccessCounter(Context context) {
        int accessCounter = RatingDataCache.getAccessCounter(context);
        accessCounter += 1;
        RatingDataCache.setAccessCounter(accessCounter, context);
    }

    /**
     * The context is captured by the callback and used when the response arrives, so it must still
     * be able to start an activity at that time.
     */
    public void checkRating(Context context) {
        ratingRepository.askRating(new Callback<AskRating>() {
            @Override
            public void onResponse(Call<AskRating> call, Response<AskRating> response) {
                if (response.isSuccessful()) {
                    if (shouldShowRating(response.body())) {
                        goToRatingFeature(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<AskRating> call, Throwable error) {

            }
        });
    }

    private void goToRatingFeature(Context context) {
        Intent intent = new Intent(context, RatingActivity.class);
        context.startActivity(intent);
    }

    /**
     * A null type yields false; otherwise the match is an exact, case-sensitive comparison with
     * the internal type string.
     */
    private boolean shouldShowRating(AskRating askRating) {
        return askRating.getType() != null &&
                askRating.getType().equals("AskRating.type.internal");
    }

}

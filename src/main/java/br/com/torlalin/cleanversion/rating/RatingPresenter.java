/*
 * Runs the rating flow's logic for the view. On start it requests the customer profile, picks a
 * display name and opens the landing screen, even when the request fails. Ratings are sent to the
 * repository without waiting for an answer, then routed to the high or low screen by score.
 * Closing records a remind-me-later timestamp and flag, declining goes through the repository, and
 * a stop cancels the pending profile request.
 */
package br.com.torlalin.cleanversion.rating;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.customer.CustomerContract;
import br.com.torlalin.cleanversion.customer.CustomerInteractor;
import br.com.torlalin.cleanversion.customer.source.model.CustomerProfile;
import br.com.torlalin.cleanversion.rating.helper.RatingDataCache;
import br.com.torlalin.cleanversion.rating.v2.source.Rating;
import br.com.torlalin.cleanversion.rating.v2.source.RatingRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RatingPresenter implements RatingContract.Presenter {

    private final RatingContract.View view;
    private final RatingRepository repository;
    /**
     * Kept so onViewStop can cancel it; it stays null until start runs.
     */
    private Call<CustomerProfile> requestProfileCall;


    public RatingPresenter(@NonNull Context context,
                           @NonNull RatingContract.View contractView) {
        repository = new RatingRepository(context);
        view = contractView;
    }

    @Override
    public void start() {
        requestProfile();
    }

    @Override
    public void openRating(final String nickname) {
        view.showRating(nickname);
    }

    @Override
    public void openThanks(final int rating) {
        view.showThanks(rating);
    }

    @Override
    public void closeActivity() {
        // The remind-me-later timestamp and flag are saved before finishing.
        RatingDataCache.cacheRemindMeLaterTimestamp(view.getActivityContext());
        RatingDataCache.setRemindMeLaterClicked(true, view.getActivityContext());
        view.finish();
    }

    @Override
    public void declineRating() {
        repository.declineRating();
        view.finish();
    }

    @Override
    public void startEvaluation(final int rating) {
        // Zero means no star was picked, so nothing is sent and the user is warned.
        if (rating == 0) {
            view.showToastZeroRating();
        } else {
            final Rating ratingObject = new Rating(Integer.valueOf(rating));
            // Both callbacks are empty, so the send result is ignored and the screen changes at
            // once.
            repository.addRating(ratingObject, new Callback<Void>() {
                @Override public void onResponse(final Call<Void> call, final Response<Void> response) {
                }
                @Override public void onFailure(final Call<Void> call, final Throwable t) {
                }
            });
            // The threshold is 4: a rating of 4 or 5 goes to the high-rate screen, and 3 goes to
            // the low-rate screen.
            if (rating >= 4) {
                view.showHighRate(rating);
            } else {
                view.showLowRate(rating);
            }
        }
    }

    @Override
    public void onViewStop() {
        cancelRequest();
    }

    private void cancelRequest() {
        if (requestProfileCall != null) {
            requestProfileCall.cancel();
        }
    }

    private void requestProfile() {
        requestProfileCall = CustomerInteractor.getInstance().requestProfile(new CustomerContract.Callback<CustomerProfile>() {
            @Override
            public void onResult(final CustomerProfile profile) {
                // An empty nickname falls back to firstName().
                final String nickname = profile.nickname.isEmpty() ? profile.firstName() : profile.nickname;
                openRating(nickname);
            }

            @Override
            public void onError(final Error e) {
                // On error the landing screen still opens, with an empty name.
                openRating("");
            }
        });
    }
}

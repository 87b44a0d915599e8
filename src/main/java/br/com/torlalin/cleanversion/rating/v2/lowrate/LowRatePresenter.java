/*
 * Drives the low-rating screen. start fills the title, and submitRating sends the Rating through
 * RatingRepository and turns the HTTP outcome into success or failure on the view. The track
 * methods tag analytics events, passing the grade or the feedback text as extras. The Context
 * constructor builds its own analytics and repository objects, while the other constructor takes
 * ones supplied by the caller.
 */
package br.com.torlalin.cleanversion.rating.v2.lowrate;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.rating.RatingAnalytics;
import br.com.torlalin.cleanversion.rating.v2.source.Rating;
import br.com.torlalin.cleanversion.rating.v2.source.RatingRepository;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LowRatePresenter implements LowRateContract.Presenter {

    private RatingAnalytics analytics;
    private RatingRepository repository;
    private LowRateContract.View view;

    private LowRatePresenter() {
    }

    public LowRatePresenter(@NonNull RatingAnalytics analytics, @NonNull RatingRepository repository, @NonNull LowRateContract.View view) {
        this.view = view;
        this.analytics = analytics;
        this.repository = repository;
    }

    public LowRatePresenter(@NonNull Context context, @NonNull LowRateContract.View view) {
        this(new RatingAnalytics(context), new RatingRepository(context), view);
    }

    @Override
    public void start() {
        view.setCustomName();
    }

    @Override
    public void submitRating(Rating rating) {
        repository.addRating(rating, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call,  Response<Void> response) {
                // Any non-2xx status counts as failure. For example, a 500 reply calls failure
                // with a Throwable whose message is the HTTP reason phrase, while network errors
                // reach onFailure and pass on the original exception.
                if(response.isSuccessful()){
                    view.success(rating);
                } else {
                    view.failure(new Throwable(response.message()));
                }
            }

            @Override
            public void onFailure(Call<Void> call,  Throwable t) {
                view.failure(t);
            }
        });
    }

    @Override
    public void trackScreenView(int rating) {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("rating", rating);
        analytics.tagEvent("Rating: FeedbackScreen View", extras);
    }
    @Override
    public void trackDeclineButtonTap() {
        analytics.tagEvent("Rating: FeedbackScreenNotNowButton Tap");
    }

    @Override
    public void trackSendButtonTap(Rating rating) {
        HashMap<String, Object> extras = new HashMap<>();
        // The full free-text feedback goes out as an analytics extra under "feedbackText".
        extras.put("feedbackText", rating.getFeedback());
        analytics.tagEvent("Rating: FeedbackScreenSendButton Tap", extras);
    }
}

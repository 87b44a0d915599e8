/*
 * Declares the roles of the low-rating feedback screen. The presenter submits a Rating, tags
 * analytics events and reports the outcome through success or failure. The view fills in the
 * personalised title and handles the send and decline buttons.
 */
package br.com.torlalin.cleanversion.rating.v2.lowrate;

import android.app.Activity;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.rating.v2.source.Rating;

public interface LowRateContract {
    interface View extends BaseView<LowRateContract.Presenter> {
        void setCustomName();
        void onPositiveButtonClick(android.view.View view);
        void onNegativeButtonClick(android.view.View view);
        void success(Rating rating);
        void failure(Throwable throwable);
        Activity getActivity();
    }

    interface Presenter extends BasePresenter {
        void submitRating(Rating rating);
        void trackScreenView(int rating);
        void trackDeclineButtonTap();
        void trackSendButtonTap(Rating rating);
    }
}

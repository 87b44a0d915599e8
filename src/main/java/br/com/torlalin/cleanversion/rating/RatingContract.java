/*
 * Pairs the rating view and presenter: the view shows screens and messages, and the presenter
 * handles the user's actions and the profile request.
 */
package br.com.torlalin.cleanversion.rating;

import android.content.Context;
import android.content.Intent;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public interface RatingContract {

    interface View extends BaseView<Presenter> {

        void showToastZeroRating();
        void startActivity(final Intent intent);
        void finish();
        void showRating(String nickname);
        void showThanks(int rating);
        void showHighRate(int rating);
        void showLowRate(int rating);
        Context getActivityContext();

    }

    interface Presenter extends BasePresenter {

        void openRating(String nickname);
        void openThanks(int rating);
        void closeActivity();
        void declineRating();
        /**
         * A rating of 0 means no score was chosen; the view is only told to warn.
         */
        void startEvaluation(int rating);
        void onViewStop();

    }

}

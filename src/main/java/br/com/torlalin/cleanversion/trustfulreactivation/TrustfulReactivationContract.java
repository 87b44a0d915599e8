/*
 * Pairs the view and presenter interfaces of the reactivation flow. The view shows each dialog
 * step, opens a bill, recreates itself and finishes. The presenter reacts to user actions, runs
 * and cancels requests, supplies the reason text and starting step, and records analytics events.
 */
package br.com.torlalin.cleanversion.trustfulreactivation;

import android.app.Activity;
import android.text.Spanned;

import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

import java.util.HashMap;

public interface TrustfulReactivationContract {

    interface View extends BaseView<Presenter> {

        void startDialog();

        void dismissDialog();

        /**
         * True starts the flow at the confirmation step, and false starts it at the begin step.
         */
        void showFirstDialog(boolean isConfirmationFirst);

        void showConfirmationDialog();

        void showLoadingDialog();

        void showSuccessDialog();

        void showFailureDialog();

        void showSuccessAutoDebitDialog();

        /**
         * The id comes straight from an intent extra and may be null when the launcher did not
         * supply one.
         */
        void showBill(@Nullable String id);

        void recreateView();

        Presenter getPresenter();

        Activity getActivity();

    }

    interface Presenter extends BasePresenter {

        /**
         * Called when the view stops, so that pending network callbacks do not drive a stopped
         * view.
         */
        void cancelRequests();

        void openConfirmation();

        void openBill();

        void requestAutomaticDebitInformation();

        void requestReactivation();

        void closeConfirmation();

        void closeSuccess();

        void close();

        void closeSuspended();

        boolean isConfirmationFirst();

        Spanned getReason();

        void trackEvent(String eventName);

        void trackEvent(String eventName, HashMap<String, Object> properties);
    }

}

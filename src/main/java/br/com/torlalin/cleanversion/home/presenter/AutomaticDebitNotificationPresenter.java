/*
 * Presenter for the home automatic-debit notification. It forwards the view, button-tap and
 * dismiss-tap events to HomeNotificationAnalytics under fixed event names. The open action is
 * routed straight to the view. On dismissal it clears the view and reports the change through
 * PaymentRepository. The two constructors differ only in whether the analytics and repository are
 * built here or passed in.
 */
package br.com.torlalin.cleanversion.home.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.automaticdebit.model.AutoDebitNotification;
import br.com.torlalin.cleanversion.home.HomeNotificationAnalytics;
import br.com.torlalin.cleanversion.home.contract.AutomaticDebitNotificationContract;
import br.com.torlalin.cleanversion.payment.PaymentRepository;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AutomaticDebitNotificationPresenter
        implements AutomaticDebitNotificationContract.Presenter {

    private final PaymentRepository paymentRepository;
    private final AutomaticDebitNotificationContract.View view;
    private final HomeNotificationAnalytics analytics;

    /**
     * Builds its own collaborators: the analytics singleton from the given context and a fresh
     * PaymentRepository.
     */
    public AutomaticDebitNotificationPresenter(@NonNull AutomaticDebitNotificationContract.View view,
                                               @NonNull Context context) {
        this.view = view;
        this.analytics = HomeNotificationAnalytics.getInstance(context);
        this.paymentRepository = new PaymentRepository();
    }

    /**
     * Takes ready-made analytics and repository instances, so callers can supply substitutes.
     */
    public AutomaticDebitNotificationPresenter(@NonNull AutomaticDebitNotificationContract.View view,
                                               @NonNull HomeNotificationAnalytics analytics,
                                               @NonNull PaymentRepository paymentRepository) {
        this.view = view;
        this.analytics = analytics;
        this.paymentRepository = paymentRepository;
    }


    @Override
    public void start() {
        //Empty method to implement Presenter interface
    }

    @Override
    public void trackNotificationView() {
        // Each tracking method sends one fixed event name with no properties.
        analytics.tagEvent("HomeNotification: AutoDebitNotification View");
    }

    @Override
    public void trackNotificationViewButton() {
        analytics.tagEvent("HomeNotification: AutoDebitNotificationViewButton Tap");
    }

    @Override
    public void trackNotificationDismissButton() {
        analytics.tagEvent("HomeNotification: AutoDebitNotificationDismissButton Tap");
    }

    @Override
    public void dismissNotification() {
        // The view is dismissed first, then an AutoDebitNotification built with false is sent
        // through the payment endpoint.
        view.dismissNotification();
        // Both callbacks are empty, so the outcome of the request is discarded and the view stays
        // dismissed whether or not it succeeds.
        paymentRepository.get().setNotification(new AutoDebitNotification(false)).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
            }
        });
    }

    @Override
    public void openAutoDebitScreen() {
        view.showAutoDebitScreen();
    }
}

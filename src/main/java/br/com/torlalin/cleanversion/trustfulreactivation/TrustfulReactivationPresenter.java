/*
 * Drives the trustful reactivation flow for its view. It reads launch extras to choose the first
 * dialog, the suspension reason text and the bill id. requestReactivation shows loading and asks
 * the repository to reactivate the line; on success it checks automatic debit to choose which
 * success dialog to show. That check's call is kept so that cancelRequests can cancel it when the
 * view stops. The closing paths for the suspended and success states save a start-of-today
 * timestamp to shared preferences before finishing the view.
 */
package br.com.torlalin.cleanversion.trustfulreactivation;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.payment.PaymentRepository;
import br.com.torlalin.cleanversion.util.DateUtils;
import br.com.torlalin.cleanversion.util.SharedPreferencesUtils;

import com.google.common.base.Preconditions;

import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * This class contains all logic (Load, Store, Select, Reactivate Data, Track Events, etc) for the trustful reactivation flow.
 */
public class TrustfulReactivationPresenter implements TrustfulReactivationContract.Presenter {

    /**
     * The activity reads this same constant in startDialog, so both places always agree on the
     * key.
     */
    public static final String START_CONFIRM_EXTRA = "startConfirmView";
    /**
     * Holds a long read by getReason; a missing value or 0 means there is no expired bill.
     */
    public static final String LAST_BILL_DATE_EXTRA = "lastBillDueDate";
    public static final String LAST_BILL_ID_EXTRA = "lastBillId";
    public static final String GA_CATEGORY = "trustful_reactivation";

    /**
     * Shared-preference keys that record the day the suspended notice was closed and the day
     * reactivation succeeded.
     */
    public static final String SUSPENDED_LAST_SEEN = "SUSPENDED_LINE_LAST_SEEN";
    public static final String SUSPENDED_REACTIVATED = "SUSPENDED_LINE_REACTIVATED";

    private TrustfulReactivationContract.View mView;
    private PaymentRepository mRepository;
    private TrustfulReactivationAnalytics mAnalytics;

    /**
     * Only the latest auto-debit call is kept, so cancelRequests can cancel that call alone and
     * not the reactivation request.
     */
    private Call<Boolean> isSubscribedCall;

    private TrustfulReactivationPresenter() {
    }

    public TrustfulReactivationPresenter(TrustfulReactivationContract.View view) {
        mView = Preconditions.checkNotNull(view);
        mRepository = new PaymentRepository();

        // view.getActivity must already return a live activity, because the shared analytics
        // instance is obtained from it here.
        mAnalytics = TrustfulReactivationAnalytics.getInstance(view.getActivity());
    }

    @Override
    public void start() {
        mView.startDialog();
    }

    @Override
    public void trackEvent(String eventName) {
        mAnalytics.tagEvent(eventName);
    }

    @Override
    public void trackEvent(String eventName, HashMap<String, Object> properties) {
        mAnalytics.tagEvent(eventName, properties);
    }

    @Override
    public boolean isConfirmationFirst() {
        return mView.getActivity().getIntent().getBooleanExtra(START_CONFIRM_EXTRA, false);
    }

    @Override
    public Spanned getReason() {
        Activity activity = mView.getActivity();
        // A missing extra defaults to 0, which selects the no-invoice wording below.
        Long lastExpiredBillDate = activity.getIntent().getLongExtra(LAST_BILL_DATE_EXTRA, 0);

        // For example, a value of 0 returns the no-invoice text, while any other value is
        // formatted as a month and year and inserted into the reason string.
        if (lastExpiredBillDate.equals(0L)) {
            return Html.fromHtml(activity.getString(R.string.trustfulreactivation_line_suspended_reason_no_invoice));
        }

        String formattedDate = DateUtils.formatMonthYear(lastExpiredBillDate);

        return Html.fromHtml(activity.getString(R.string.trustfulreactivation_line_suspended_reason, formattedDate));
    }

    @Override
    public void openConfirmation() {
        mView.showConfirmationDialog();
    }

    @Override
    public void openBill() {
        mView.showBill(mView.getActivity().getIntent().getStringExtra(LAST_BILL_ID_EXTRA));
    }

    @Override
    public void requestReactivation() {
        mView.showLoadingDialog();

        // Loading is shown first; on success, the flow moves straight to the auto-debit check, and
        // any error shows the failure dialog.
        mRepository.reactivateLine(this::requestAutomaticDebitInformation, e -> mView.showFailureDialog());
    }

    @Override
    public void requestAutomaticDebitInformation() {
        isSubscribedCall = mRepository.get().isSubscribed();
        isSubscribedCall.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                // Only a successful response whose body is exactly TRUE shows the auto-debit
                // success dialog; a false or null body, or an HTTP error, shows the plain success
                // dialog.
                if (response.isSuccessful() && Boolean.TRUE.equals(response.body())) {
                    mView.showSuccessAutoDebitDialog();
                } else {
                    mView.showSuccessDialog();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                // A cancellation comes from onStop through cancelRequests, so the view is rebuilt.
                // Any other failure still shows plain success, because the line was already
                // reactivated.
                if (call.isCanceled()) {
                    mView.recreateView();
                } else {
                    mView.showSuccessDialog();
                }
            }
        });
    }

    @Override
    public void closeConfirmation() {
        // Goes back to the begin dialog, even when the flow started at the confirmation step.
        mView.showFirstDialog(false);
    }

    @Override
    public void closeSuspended() {
        // Stores the start of the current day, so closing again on the same day writes the same
        // value.
        long startOfToday = DateUtils.startOfDay(new Date()).getTime();
        SharedPreferencesUtils
                .getEditor(mView.getActivity())
                .putLong(SUSPENDED_LAST_SEEN, startOfToday)
                .apply();

        close();
    }

    @Override
    public void closeSuccess() {
        long startOfToday = DateUtils.startOfDay(new Date()).getTime();
        SharedPreferencesUtils
                .getEditor(mView.getActivity())
                .putLong(SUSPENDED_REACTIVATED, startOfToday)
                .apply();

        close();
    }

    @Override
    public void close() {
        mView.dismissDialog();
    }

    @Override
    public void cancelRequests() {
        // The field is null until the first auto-debit request, so there is nothing to cancel
        // before that.
        if (isSubscribedCall != null) {
            isSubscribedCall.cancel();
        }
    }
}

/*
 * Routes billing actions, from drawer menu picks and other entry points, to the screen or external
 * view that handles them. Every method is static and stateless, and reads feature flags from the
 * FeatureFlagInteractor singleton at call time, so the same call can land on different screens as
 * flags change. Showing the invoice goes through a fixed priority: the invoice fallback flag
 * first, then the native payment flag and fallback mode, and only then the loading screen for the
 * bill id. The standalone copy flows cast the activity to AppCompatActivity to reach its fragment
 * manager.
 */
package br.com.torlalin.cleanversion.bill.interactor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.automaticdebit.RagnarHelper;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuSubItem;
import br.com.torlalin.cleanversion.base.webview.NextelWebViewAPI;
import br.com.torlalin.cleanversion.bill.activity.BillContestationActivity;
import br.com.torlalin.cleanversion.bill.analytics.BillGATrack;
import br.com.torlalin.cleanversion.bill.chart.BillChartPoint;
import br.com.torlalin.cleanversion.bill.fallback.BillFallbackActivity;
import br.com.torlalin.cleanversion.bill.fragment.PopupFragmentDialog;
import br.com.torlalin.cleanversion.bill.model.DetailedBill;
import br.com.torlalin.cleanversion.bill.negotitation.activities.ActivityNegotiatedBills;
import br.com.torlalin.cleanversion.bill.v4.activity.BillHomeActivity;
import br.com.torlalin.cleanversion.bill.v4.activity.ThabLoadingActivity;
import br.com.torlalin.cleanversion.bill.viewutils.ClipboardUtils;
import br.com.torlalin.cleanversion.billbyemail.v2.BillByEmailActivity;
import br.com.torlalin.cleanversion.binomial.ThabFeatureFlagChecker;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.thab.activity.NewThabActivity;
import br.com.torlalin.cleanversion.thab.activity.ThabActivity;
import br.com.torlalin.cleanversion.thab.analytics.ThabAnalytics;
import br.com.torlalin.cleanversion.thab.model.Thab;
import br.com.torlalin.cleanversion.util.LegacyCompatListener;
import br.com.torlalin.cleanversion.util.StringUtils;

public class InvoiceInteractor {

    /**
     * Opened by showReportPaymentForm through an ACTION_VIEW intent, so the system picks the app
     * that shows it.
     */
    private static final String REPORT_PAYMENT_URL_PEPIFY = "https://cadastro.telecom.example/comprovante/";

    /**
     * Menu types without a case here do nothing.
     */
    public static void select(Activity activity, DrawerMenuSubItem item) {
        switch (item.getType()) {
            case DIGITAL_INVOICE:
                // Only the digital invoice entry records an analytics event before opening.
                BillGATrack.track("menu", "menu_ver_fatura_digital");
                // A null bill id means no bill is preselected, and showInvoiceHistory then adds no
                // billId extra.
                showInvoice(activity, null);
                break;
            case SECOND_COPY_DIGITAL_INVOICE:
                showInvoiceSecondCopy(activity);
                break;
            case PAYMENT_METHOD:
                showPaymentMethod(activity);
                break;
            case EMAIL_INVOICE:
                showBillByEmail(activity);
                break;
            case DUE_DATE:
                // Due date change goes to whichever listener the LegacyCompatListener singleton
                // currently holds.
                LegacyCompatListener.getInstance().getListener().openDueDateChange(activity);
                break;
            case BILL_CONTESTATIONS:
                showBillContestation(activity);
                break;
        }
    }

    private static void showInvoiceSecondCopy(Activity activity) {
        BillHomeActivity.startForSecondCopy(activity, Origin.MENU);
    }

    public static void openNegotiatedBillActivity(Context context) {
        ActivityNegotiatedBills.start(context);
    }

    public static void showBillByEmail(Context context) {

        // Nothing opens when the outer flag is off, whatever the v2 flag says; with it on, the v2
        // flag picks between the two screen versions.
        if (FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers("bill.by.email")) {
            if (FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers("bill.by.email.v2.android")) {
                BillByEmailActivity.start(context);
            } else {
                br.com.torlalin.cleanversion.billbyemail.v1.BillByEmailActivity.start(context);
            }
        }
    }

    public static void showPaymentMethod(Activity activity) {
        RagnarHelper.startRagnar(activity, "PAYMENT_METHOD", false);
    }

    /**
     * Differs from showPaymentMethod only in passing true as the last argument.
     */
    public static void showNewThab(Activity activity){
        RagnarHelper.startRagnar(activity, "PAYMENT_METHOD", true);
    }

    public static void showReccurentCredit(Context context) {
        RagnarHelper.startRecurrentCredit(context, "Advantages", null);
    }

    /**
     * The checks run in priority order, so with the fallback flag on the fallback screen wins even
     * when the native payment flag is also on.
     */
    public static void showInvoice(Activity activity, String userBillId) {
        if(invoiceFallbackIsOn()) {
            showInvoiceFallbackScreen(activity);
        } else if(thabIsDisabled()) {
            // Passing true as isRoot keeps the normal start animation.
            showInvoiceHistory(activity, userBillId, true);
        } else {
            showThabLoadingScreen(activity, userBillId);
        }
    }

    private static void showThabLoadingScreen(Activity activity, String userBillId) {
        ThabLoadingActivity.startWithBillId(activity, userBillId);
    }

    /**
     * The two branches tag different event names, so analytics can tell which screen version was
     * shown.
     */
    public static void showThab(Activity activity, Thab thab) {
        if(ThabFeatureFlagChecker.featureEnabled()) {
            ThabAnalytics.getInstance(activity).tagEvent("THAB: New ScreenView View");
            NewThabActivity.start(activity, thab);
        } else {
            ThabAnalytics.getInstance(activity).tagEvent("THAB: ScreenView View");
            ThabActivity.start(activity, thab);
        }
    }

    private static boolean invoiceFallbackIsOn() {
        return FeatureFlagInteractor.getInstance().getCachedFlag("invoice.fallback");
    }

    private static void showInvoiceFallbackScreen(Context context) {
        BillFallbackActivity.startFrom(context);
    }

    private static boolean thabIsDisabled() {
        boolean isInFallback = FeatureFlagInteractor.getInstance().isFallbackModeOn();
        // Either condition alone is enough: flag off, or fallback mode on, each sends the invoice
        // to the history screen.
        return checkFeatureEnabled("thab.native.payment") == false || isInFallback;
    }

    /**
     * isRoot must be non-null because it is unboxed by the negation below.
     */
    public static void showInvoiceHistory(Activity activity, String userBillId, Boolean isRoot) {
        Intent intent = new Intent(activity, BillHomeActivity.class);
        // The extra is added only for a non-empty id, so an empty string behaves like null.
        if (userBillId != null && !userBillId.isEmpty()) {
            intent.putExtra("billId", userBillId);
        }
        if (!isRoot) {
            // Non-root starts suppress the transition animation; setFlags replaces the intent's
            // flags rather than adding to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        activity.startActivity(intent);
    }

    public static void showInvoiceWithData(Context context, Uri uri) {
        // Only the fallback flag is checked here; the native payment check used by showInvoice is
        // skipped, and the uri goes to the bill home screen as intent data.
        if(invoiceFallbackIsOn()) {
            showInvoiceFallbackScreen(context);
        } else {
            Intent intent = new Intent(context, BillHomeActivity.class);
            intent.setData(uri);
            context.startActivity(intent);
        }
    }


    private static boolean checkFeatureEnabled(String key) {
        // Plain cached lookup, unlike checkFeatureEnabledForUser, which uses the with-checkers
        // variant.
        return FeatureFlagInteractor.getInstance().getCachedFlag(key);
    }

    public static boolean checkFeatureEnabledForUser(String key){
        return FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers(key);
    }

    public static void showBillContestation(Activity activity) {
        Intent intent = new Intent(activity, BillContestationActivity.class);
        activity.startActivity(intent);
    }

    public static void showStandaloneBillCopyFlow(Activity activity, DetailedBill data) {
        // The activity must be an AppCompatActivity, or this cast throws ClassCastException.
        AppCompatActivity currentActivity = (AppCompatActivity) activity;
        PopupFragmentDialog.showSecondCopyPopup(currentActivity.getSupportFragmentManager(), new BillChartPoint(data));
    }

    public static void showStandaloneCopyBarcodeFlow(Activity activity, DetailedBill data) {
        AppCompatActivity currentActivity = (AppCompatActivity) activity;
        // getBarCode returns an empty string for a missing barcode, so the digit filter never
        // receives null; the filtered text goes to the clipboard before the popup appears.
        ClipboardUtils.copyText(activity, StringUtils.onlyNumbers(data.getBarCode()));
        PopupFragmentDialog.showBarcodePopup(currentActivity.getSupportFragmentManager(), new BillChartPoint(data));
    }

    public static void showNegotiationFlow(Context context) {
        NextelWebViewAPI.startBillContestationWebView(context);
    }

    public static void showReportPaymentForm(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(REPORT_PAYMENT_URL_PEPIFY));
        activity.startActivity(intent);
    }

}

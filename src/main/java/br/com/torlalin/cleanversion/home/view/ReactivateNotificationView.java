/*
 * Renders the home card for a suspended number awaiting trustful reactivation, and picks one of
 * two layouts by the cached "payment.status.notifications" flag. The base constructor calls
 * getLayout and then applyViewStyle, so the flag is read twice and the analytics properties are
 * filled during construction. With the flag on, the card wires a got-it button, a copy-barcode
 * button and a popup menu; otherwise it wires a see-bill button and a reactivate button. Each
 * action sends a tracked event, then opens a bill, a barcode or second-copy popup, the negotiation
 * web view or the reactivation screen. Attaching to a window also hands the reactivation screen to
 * the deeplink manager.
 */
package br.com.torlalin.cleanversion.home.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import br.com.torlalin.analytics.AnalyticsAPI;
import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.analytics.GAProxy;
import br.com.torlalin.cleanversion.base.Analytics;
import br.com.torlalin.cleanversion.bill.chart.BillChartPoint;
import br.com.torlalin.cleanversion.bill.fragment.PopupFragmentDialog;
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor;
import br.com.torlalin.cleanversion.bill.model.DetailedBill;
import br.com.torlalin.cleanversion.bill.v4.activity.BillNegotiationWebviewActivity;
import br.com.torlalin.cleanversion.bill.viewutils.ClipboardUtils;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.home.listeners.DismissListener;
import br.com.torlalin.cleanversion.trustful.reactivation.v2.TrustfulReactivationDeeplinkManager;
import br.com.torlalin.cleanversion.trustfulreactivation.TrustfulReactivationActivity;
import br.com.torlalin.cleanversion.trustfulreactivation.notification.TrustfulReactivationInfo;
import br.com.torlalin.cleanversion.util.DateUtils;
import br.com.torlalin.cleanversion.util.StringUtils;
import br.com.torlalin.cleanversion.views.CustomWrapTextView;
import br.com.torlalin.cleanversion.views.DotView;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

public class ReactivateNotificationView extends HomeNotificationView<TrustfulReactivationInfo> {

    /**
     * Shared by every trackEvent call and set in getLayout during the base constructor. It has no
     * initializer, so the map set then survives subclass field initialization; adding an
     * initializer would replace it afterwards.
     */
    private Map<String, Object> properties;

    /**
     * Initialized only after the base constructor returns, so it is usable from click listeners
     * but not from the hooks that the base constructor calls.
     */
    private GAProxy analytics = CleanVersionApplicationConfig.getAnalytics();

    public ReactivateNotificationView(Activity activity, TrustfulReactivationInfo entity, DismissListener dismissListener) {
        super(activity, entity, dismissListener);
    }

    public View.OnClickListener getOpenListener(TrustfulReactivationInfo entity, Activity activity) {
        // A no-op listener, so tapping the card body does nothing; the buttons and the menu carry
        // the actions.
        return view -> {};
    }

    /**
     * Called from the base constructor. With the flag on it also fills properties and tracks the
     * card view, so each construction with the flag on records one view event.
     */
    public int getLayout() {
        if (FeatureFlagInteractor.getInstance().getCachedFlag("payment.status.notifications")) {
            fillAnalyticsProperties();
            trackEvent("Notification: SuspendedNumberCard View");
            return R.layout.trustful_reactivation_notification;
        } else {
            return R.layout.trustful_reactivation_notification_old;
        }
    }

    /**
     * Both branches then set the dot colour and the message text, so both layouts must contain
     * notification_dot_view and bill_notification_text.
     */
    public void applyViewStyle(TrustfulReactivationInfo entity, View view) {
        if (FeatureFlagInteractor.getInstance().getCachedFlag("payment.status.notifications")) {
            applyNegotiationStyle(view);
        } else {
            ((Button) view.findViewById(R.id.trustfulreactivation_show_bill)).setOnClickListener(getOpenBill());
            ((Button) view.findViewById(R.id.reactivate)).setOnClickListener(v -> openTrustfulReactivationModal());
        }

        ((DotView) view.findViewById(R.id.notification_dot_view)).setColor(R.color.billing_notification_red);

        ((CustomWrapTextView) view.findViewById(R.id.bill_notification_text))
                .setText(getNotificationText(), TextView.BufferType.EDITABLE);

    }

    private void applyNegotiationStyle(View view) {
        ((Button) view.findViewById(R.id.trustful_reactivation_notification_got_it_button)).setOnClickListener(gotItButtonClick());
        ((Button) view.findViewById(R.id.trustful_reactivation_notification_copy_barcode_button)).setOnClickListener(copyBarcodeClick());
        ((ImageView) view.findViewById(R.id.trustful_reactivation_notification_menu)).setOnClickListener(popupMenuClick());
    }

    /**
     * A present due date is formatted by DateUtils.formatMonthYear and inserted into the
     * trustfulreactivation_notification string; a null due date falls back to the no-invoice
     * string, which has no date.
     */
    private Spanned getNotificationText() {
        Long billDueDate = entity.getLastBillDueDate();

        if (billDueDate == null) {
            return Html.fromHtml(activity.getString(R.string.trustfulreactivation_notification_no_invoice));
        }

        String dueDate = DateUtils.formatMonthYear(billDueDate);
        return Html.fromHtml(activity.getString(R.string.trustfulreactivation_notification, dueDate));

    }

    @Override
    public String getViewId() {
        // The bill id suffix keeps cards for different bills distinct; a bill id of 42 gives
        // "reactivation_notif_42".
        return "reactivation_notif_" + entity.getLastBillId();
    }

    @Override
    public HomeNotificationView.Type getType() {
        return HomeNotificationView.Type.REACTIVATION;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach to a window lets the deeplink manager decide whether to run the
        // reactivation callback, so reattaching repeats that check.
        startDeeplinkIfNeeded();
    }

    private void startDeeplinkIfNeeded() {
        TrustfulReactivationDeeplinkManager.startDeeplinkIfNeeded(() -> {
            showTrustfulReactivation();
            // The callback is a Kotlin function returning Unit, so the Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    private PopupMenu.OnMenuItemClickListener popupMenuListener(){
        return (item) -> {
            // This event is tracked for every item click before dispatch, including ids that no
            // branch handles.
            trackEvent("Notification: SuspendedNumberResolveButton Tap");
            if (item.getItemId() == R.id.bill_negotiation_menu_item) {
                showNegotiation();
                return true;
            } else if (item.getItemId() == R.id.reactivate_menu_item) {
                showTrustfulReactivation();
                return true;
            } else if (item.getItemId() == R.id.open_overdue_bill_menu_item) {
                showBill();
                return true;
            } else if (item.getItemId() == R.id.ask_second_bill_menu_item) {
                showSecondCopyBillDialog();
                return true;
            }
            // Returning false leaves unmatched items unhandled by this listener.
            return false;
        };
    }

    private OnClickListener gotItButtonClick(){
        return view -> {
            trackEvent("Notification: SuspendedNumberDissmisButton Tap");
            // This is the only way to remove this card, since isDismissible is false and no swipe
            // is bound.
            dismissListener.dismissNotification(ReactivateNotificationView.this);
        };
    }

    private OnClickListener copyBarcodeClick() {
        return view -> {
            trackEvent("Notification: SuspendedNumberCopyBarcodeButton Tap");
            showCopyBarcodeDialog();
        };
    }

    private OnClickListener popupMenuClick() {
        return view -> {
            PopupMenu popupMenu = new PopupMenu(activity, view);
            MenuInflater inflater = popupMenu.getMenuInflater();
            popupMenu.setOnMenuItemClickListener(popupMenuListener());
            inflater.inflate(R.menu.trustful_reactivation_popup_menu, popupMenu.getMenu());
            // The second-copy item is hidden after inflation unless the "second.copy.invoice" flag
            // is on; the other three items always show.
            if(!isSecondCopyEnabled()){
                popupMenu.getMenu().findItem(R.id.ask_second_bill_menu_item).setVisible(false);
            }
            popupMenu.show();
        };
    }

    private boolean isSecondCopyEnabled(){
        return FeatureFlagInteractor.getInstance().getCachedFlag("second.copy.invoice");
    }

    public void showCopyBarcodeDialog() {
        // Only the digits of the barcode go to the clipboard. The same entity is then wrapped as a
        // DetailedBill and a BillChartPoint, the form the popup takes. The activity must be an
        // AppCompatActivity for the fragment manager cast.
        ClipboardUtils.copyText(activity, StringUtils.onlyNumbers(entity.getLastBillBarCode()));
        DetailedBill detailedBill = new DetailedBill(entity);
        BillChartPoint selectedPoint = new BillChartPoint(detailedBill);
        PopupFragmentDialog.showBarcodePopup(((AppCompatActivity) activity).getSupportFragmentManager(), selectedPoint);
    }

    public void showSecondCopyBillDialog() {
        trackEvent("Notification: SuspendedNumberResendInvoiceButton Tap");
        DetailedBill detailedBill = new DetailedBill(entity);
        BillChartPoint selectedPoint = new BillChartPoint(detailedBill);
        PopupFragmentDialog.showSecondCopyPopup(((AppCompatActivity) activity).getSupportFragmentManager(), selectedPoint);
    }

    public void showBill() {
        trackEvent("Notification: SuspendedNumberOpenInvoiceButton Tap");
        InvoiceInteractor.showInvoice(activity, entity.getLastBillId());
    }

    public void showTrustfulReactivation() {
        trackEvent("Notification: SuspendedNumberTrustfulReactivationButton Tap");
        // runOnUiThread runs at once when already on the UI thread and posts otherwise, so this
        // works from the deeplink callback whatever thread it fires on. The intent carries the due
        // date, the bill id and startConfirmView set to true.
        activity.runOnUiThread(() -> {
            Intent intent = new Intent(activity, TrustfulReactivationActivity.class);
            intent.putExtra("lastBillDueDate", entity.getLastBillDueDate());
            intent.putExtra("lastBillId", entity.getLastBillId());
            intent.putExtra("startConfirmView", true);
            activity.startActivity(intent);
        });
    }

    public OnClickListener getOpenBill() {
        return view -> {
            // Used only by the old layout; it tracks through GAProxy rather than trackEvent, so
            // properties are not sent.
            analytics.track("trustful_reactivation", "trustful_reactivation_not_now", "trustful_reactivation_not_now_see_bill");
            InvoiceInteractor.showInvoice(activity, entity.getLastBillId());
        };
    }

    private void openTrustfulReactivationModal() {
        // Builds the same intent as showTrustfulReactivation, but tracks through GAProxy and the
        // default AnalyticsAPI tracker instead of trackEvent.
        analytics.track("trustful_reactivation", "trustful_reactivation_not_now", "trustful_reactivation_not_now_alredy_paid");
        activity.runOnUiThread(() -> {
            Intent intent = new Intent(activity, TrustfulReactivationActivity.class);
            intent.putExtra("lastBillDueDate", entity.getLastBillDueDate());
            intent.putExtra("lastBillId", entity.getLastBillId());
            intent.putExtra("startConfirmView", true);
            activity.startActivity(intent);
        });
        AnalyticsAPI.getDefaultTracker().tagEvent("HomeNotification: TrustfulReactivationNotification View", null);
    }

    protected void showNegotiation() {
        trackEvent("Notification: SuspendedNumberNegotiationButton Tap");
        // Two events are sent before the web view opens: the button tap and the negotiation web
        // view display.
        trackEvent("Negotiation: NegotiationWeb View");
        BillNegotiationWebviewActivity.start(activity);
    }

    @NonNull
    private Map<String, Object> fillAnalyticsProperties() {
        // Each call creates a fresh map with the bill value and due date read from the entity at
        // that moment.
        properties = new HashMap<>();
        properties.put("billValue", entity.getLastBillTotalValue());
        properties.put("billDueDate", entity.getLastBillDueDate());
        return properties;
    }

    private void trackEvent(String event) {
        // Builds one event with whatever map properties currently holds and sends it with the
        // activity.
        new Analytics.Build()
                .putProperties(properties)
                .trackEvent(event)
                .build(activity);
    }

    @NonNull
    private Map<String, Object> fillNegotiationAnalyticsProperties() {
        properties = new HashMap<>();
        properties.put("billStatus", entity.getLastBillPaymentStatus());
        properties.put("billValue", entity.getLastBillTotalValue());
        properties.put("billDueDate", entity.getLastBillDueDate());
        return properties;
    }

    @Override
    protected boolean isDismissible(TrustfulReactivationInfo entity) {
        // Returning false makes the base init skip bindDismissSwipe.
        return false;
    }

    @Override
    public void onDismiss() {}

    @Override
    public void trackAnalytics(Boolean dismissed) {}
}

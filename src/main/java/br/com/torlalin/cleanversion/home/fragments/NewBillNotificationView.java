/*
 * Draws a home notification card for a bill and reports user actions to analytics. The constructor
 * builds the analytics properties and sends a view event. The flag "payment.status.notifications"
 * chooses both the layout in getLayout and the styling method in applyViewStyle, so the view ids
 * each style looks up exist in its layout. Within each style the bill status sets the dot color,
 * the message and which buttons show. Buttons dismiss the card through the dismiss listener, open
 * the invoice, or open it with tracking through showBill.
 */
package br.com.torlalin.cleanversion.home.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.Analytics;
import br.com.torlalin.cleanversion.bill.analytics.BillGATrack;
import br.com.torlalin.cleanversion.bill.chart.BillChartPoint;
import br.com.torlalin.cleanversion.bill.fragment.PopupFragmentDialog;
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor;
import br.com.torlalin.cleanversion.bill.model.DetailedBill;
import br.com.torlalin.cleanversion.bill.v3.model.Bill;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.home.helper.BillNotificationAction;
import br.com.torlalin.cleanversion.home.helper.BillNotificationAnalyticsHelper;
import br.com.torlalin.cleanversion.home.listeners.DismissListener;
import br.com.torlalin.cleanversion.home.presenter.NewBillNotificationPresenter;
import br.com.torlalin.cleanversion.home.view.HomeNotificationView;
import br.com.torlalin.cleanversion.util.DateUtils;
import br.com.torlalin.cleanversion.util.SpannableUtils;
import br.com.torlalin.cleanversion.util.StringUtils;
import br.com.torlalin.cleanversion.views.CustomWrapTextView;
import br.com.torlalin.cleanversion.views.DotView;

import java.util.HashMap;
import java.util.Map;

public class NewBillNotificationView extends HomeNotificationView<Bill> {

    /**
     * Created in the constructor with this view as its target.
     */
    private NewBillNotificationPresenter newBillNotificationPresenter;
    /**
     * Built on the first getOpenListener call and reused, so it keeps the bill and activity of
     * that first call.
     */
    private View.OnClickListener openListener;
    /**
     * Sent with every trackEvent call.
     */
    private Map<String, Object> properties;

    public NewBillNotificationView(Activity activity, Bill entity, DismissListener listener) {
        super(activity, entity, listener);
        newBillNotificationPresenter = new NewBillNotificationPresenter(this);

        properties = fillAnalyticsProperties();
        // This assignment replaces the previous map, so events carry status, value and due date.
        properties = fillNegotiationAnalyticsProperties();
        // Sent after the properties are set, since trackEvent attaches them.
        trackEvent("Notification: OverdueInvoiceCard View");
    }

    @Override
    protected boolean isDismissible(Bill entity) {
        // Overdue bills cannot be dismissed; paid and pending ones can.
        return !entity.isOverdue();
    }

    @Override
    public void applyViewStyle(Bill entity, View rootView) {
        // Same flag as getLayout, so the chosen style matches the inflated layout.
        if (FeatureFlagInteractor.getInstance().getCachedFlag("payment.status.notifications")) {
            // Overdue is checked first, so a bill that reports both overdue and paid gets the red
            // overdue style.
            if (entity.isOverdue()) {
                billNotificationStyle(R.color.billing_notification_red, overdueNotificationText(entity), rootView);
            } else if (entity.isPaid()) {
                billNotificationStyle(R.color.billing_notification_green, paidNotificationText(entity), rootView);
            } else {
                billNotificationStyle(R.color.billing_notification_yellow, pendingNotificationText(entity), rootView);
            }
        } else {
            if (entity.isOverdue()) {
                billNotificationOldStyle(R.color.billing_notification_red, overdueNotificationText(entity), rootView);
            } else if (entity.isPaid()) {
                billNotificationOldStyle(R.color.billing_notification_green, paidNotificationText(entity), rootView);
            } else {
                billNotificationOldStyle(R.color.billing_notification_yellow, pendingNotificationText(entity), rootView);
            }
        }
    }

    @Override
    public void onDismiss() {
        trackEvent("Notification: OverdueInvoiceDismissButton Tap");
    }

    @Override
    public String getViewId() {
        // Combines a fixed prefix with the bill id, so each bill has its own view id.
        return "bill_notifi_" + entity.getId();
    }

    @Override
    public void trackAnalytics(Boolean isDismiss) {
        // Later checks take precedence: pending over overdue over paid/error
        String actionLabel = "";
        if (entity.isPaid()) {
            actionLabel = "fatura_digital_paga";
        } else {
            actionLabel = "fatura_digital_status_error";
        }

        if (entity.isOverdue()) {
            actionLabel = "fatura_digital_em_atraso";
        }

        if (entity.isPending()) {
            actionLabel = "fatura_digital_pendente";
        }

        // Example: a pending, unpaid bill first gets "fatura_digital_status_error", then
        // "fatura_digital_pendente"; on dismiss it is sent as
        // "alert_dismiss_fatura_digital_pendente".
        if (isDismiss) {
            actionLabel = "alert_dismiss_" + actionLabel;
            BillGATrack.track("alert_home", actionLabel);
        } else {
            actionLabel = "alert_ver_" + actionLabel;
            BillGATrack.track("alert_home", actionLabel);
        }
    }

    @Override
    public Type getType() {
        return Type.INVOICE;
    }

    private void billNotificationStyle(int colorId, CharSequence messageText, View rootView) {
        DotView dotView = rootView.findViewById(R.id.notification_dot_view);
        TextView billNotificationText = rootView.findViewById(R.id.bill_notification_text);
        View btnRemind = rootView.findViewById(R.id.remind_me_later_bill);
        View btnGotIt = rootView.findViewById(R.id.bill_notification_ok_got_it);
        View btnShowBill = rootView.findViewById(R.id.show_bill);
        View btnShowBillNegotiation = rootView.findViewById(R.id.bill_notification_show_overdue__button);

        btnRemind.setOnClickListener(remindLaterClickListener());
        // Button table: pending shows remind and negotiation, overdue shows got-it and
        // negotiation, paid shows got-it and show-bill.
        btnRemind.setVisibility(entity.isPending() ? View.VISIBLE : View.GONE);

        btnGotIt.setOnClickListener(okGotItListener());
        btnGotIt.setVisibility(entity.isPaid() || entity.isOverdue() ? View.VISIBLE : View.GONE);

        btnShowBill.setOnClickListener(getOpenListener(entity, activity));
        btnShowBill.setVisibility(entity.isPaid() ? View.VISIBLE : View.GONE);

        // The negotiation button goes through showBill, which tracks its own event before opening
        // the invoice.
        btnShowBillNegotiation.setOnClickListener(view -> this.showBill());
        btnShowBillNegotiation.setVisibility(entity.isPending() || entity.isOverdue() ? View.VISIBLE : View.GONE);

        dotView.setColor(colorId);
        // EDITABLE buffer keeps the spans built by the message helpers.
        billNotificationText.setText(messageText, TextView.BufferType.EDITABLE);
    }

    private void billNotificationOldStyle(int colorId, CharSequence messageText, View rootView) {
        View btnShowBill = rootView.findViewById(R.id.show_bill);
        btnShowBill.setOnClickListener(getOpenListener(entity, activity));

        View btnRemind = rootView.findViewById(R.id.remind_me_later_bill);
        btnRemind.setOnClickListener(remindLaterClickListener());

        View btnGotIt = rootView.findViewById(R.id.bill_ok_got_it);
        btnGotIt.setOnClickListener(okGotItListener());

        DotView dotView = rootView.findViewById(R.id.notification_dot_view);
        CustomWrapTextView messageCompoundTextView = rootView.findViewById(R.id.bill_notification_text);


        dotView.setColor(colorId);
        // The old layout uses inverted rules: remind hidden for paid or overdue, show-bill hidden
        // for pending, got-it hidden for overdue; an overdue bill that is not pending shows only
        // show-bill.
        btnRemind.setVisibility(entity.isPaid() || entity.isOverdue() ? View.GONE : View.VISIBLE);
        btnShowBill.setVisibility(entity.isPending() ? View.GONE : View.VISIBLE);
        btnGotIt.setVisibility(entity.isOverdue() ? View.GONE : View.VISIBLE);
        messageCompoundTextView.setText(messageText, TextView.BufferType.EDITABLE);
    }

    public View.OnClickListener okGotItListener() {
        // Got-it only removes the card through the dismiss listener.
        return v -> dismissListener.dismissNotification(this);
    }

    public View.OnClickListener remindLaterClickListener() {
        // Remind-later does the same as got-it: it removes the card.
        return v -> dismissListener.dismissNotification(this);
    }

    private SpannableStringBuilder paidNotificationText(Bill entity) {
        // The formatted price is put into a string resource first, then the message is built as
        // part 1, the due date's month and year in bold black, part 2, and the bold black value.
        String totalValue = getContext().getString(R.string.bill_paid_notification_3,StringUtils.formatPriceToText(entity.getTotalValue()));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getContext().getString(R.string.bill_paid_notification_1))
                .append(" ")
                .append(SpannableUtils.bold(SpannableUtils.color(Color.BLACK, DateUtils.formatMonthYear(entity.getDueDate()))))
                .append(getContext().getString(R.string.bill_paid_notification_2))
                .append(" ")
                .append(SpannableUtils.bold(SpannableUtils.color(Color.BLACK, totalValue)))
        ;

        return spannableStringBuilder;
    }

    private SpannableStringBuilder overdueNotificationText(Bill entity) {
        // Overdue text uses the cycle start for month and year and the due date for day and month,
        // and ends with a fifth fixed part.
        String totalValue = getContext().getString(R.string.bill_overdue_notification_3,StringUtils.formatPriceToText(entity.getTotalValue()));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getContext().getString(R.string.bill_overdue_notification_1))
                .append(" ")
                .append(SpannableUtils.bold(SpannableUtils.color(Color.BLACK, DateUtils.formatMonthYear(entity.getCycle().getStart()))))
                .append(getContext().getString(R.string.bill_overdue_notification_2))
                .append(" ")
                .append(SpannableUtils.bold(SpannableUtils.color(Color.BLACK, totalValue)))
                .append(" ")
                .append(getContext().getString(R.string.bill_overdue_notification_4))
                .append(" ")
                .append(SpannableUtils.bold(SpannableUtils.color(Color.BLACK, DateUtils.formatDayMonth(entity.getDueDate()))))
                .append(getContext().getString(R.string.bill_overdue_notification_5))
        ;
        return spannableStringBuilder;
    }

    private SpannableStringBuilder pendingNotificationText(Bill entity) {
        // Same shape as the overdue text but without the trailing fifth part.
        String totalValue = getContext().getString(R.string.bill_pending_notification_3,StringUtils.formatPriceToText(entity.getTotalValue()));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getContext().getString(R.string.bill_pending_notification_1))
                .append(" ")
                .append(SpannableUtils.bold(SpannableUtils.color(Color.BLACK, DateUtils.formatMonthYear(entity.getCycle().getStart()))))
                .append(getContext().getString(R.string.bill_pending_notification_2))
                .append(" ")
                .append(SpannableUtils.bold(SpannableUtils.color(Color.BLACK, totalValue)))
                .append(" ")
                .append(getContext().getString(R.string.bill_pending_notification_4))
                .append(" ")
                .append(SpannableUtils.bold(SpannableUtils.color(Color.BLACK, DateUtils.formatDayMonth(entity.getDueDate()))))
        ;

        return spannableStringBuilder;
    }

    @Override
    public View.OnClickListener getOpenListener(Bill entity, Activity activity) {

        // Lazily created so every caller shares one listener instance.
        if (openListener == null) {
            openListener = v -> {
                InvoiceInteractor.showInvoice(activity, entity.getId());
                // The open event is sent after the invoice screen is requested.
                trackOpenEvent(entity, activity);
            };
        }

        return openListener;
    }

    private void trackOpenEvent(Bill entity, Activity activity) {
        BillNotificationAnalyticsHelper.track(activity, entity, BillNotificationAction.VIEW_BUTTON);
    }

    @Override
    public int getLayout() {
        // The new layout is used when the flag is on, the old one otherwise.
        if (FeatureFlagInteractor.getInstance().getCachedFlag("payment.status.notifications")) {
            return R.layout.new_bill_notification_layout;
        } else {
            return R.layout.bill_notification_layout_old;
        }
    }

    public void showSecondCopyBillDialog(String email) {
        // The bill is wrapped in a DetailedBill carrying the email, then in a chart point for the
        // second-copy popup; the activity must be an AppCompatActivity for the cast.
        trackEvent("Notification: OverdueInvoiceResendInvoiceButton Tap");

        DetailedBill detailedBill = new DetailedBill(entity);
        detailedBill.setEmail(email);
        BillChartPoint billChartPoint = new BillChartPoint(detailedBill);

        PopupFragmentDialog.showSecondCopyPopup(((AppCompatActivity) activity).getSupportFragmentManager(), billChartPoint);
    }

    public void showBill() {
        // Tracks the tap, then opens the invoice by bill id.
        trackEvent("HomeNotification: OverdueBillNotificationViewButton Tap");
        InvoiceInteractor.showInvoice(activity, entity.getId());
    }

    public void onMessageError(int resValue) {
        // Resolves the string resource and shows it as a short toast.
        String message = activity.getString(resValue);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @NonNull
    private Map<String, Object>  fillAnalyticsProperties() {
        // Value and due date only; the constructor replaces this map with the fuller negotiation
        // map.
        Map<String, Object> properties = new HashMap<>();
        properties.put("billValue", entity.getTotalValue());
        properties.put("billDueDate", entity.getDueDate());
        return properties;
    }

    private void trackEvent(String event) {
        // Each event carries the current property map and is sent with the card's activity.
        new Analytics.Build()
                .putProperties(properties)
                .trackEvent(event)
                .build(activity);
    }

    @NonNull
    private Map<String, Object> fillNegotiationAnalyticsProperties() {
        // Adds the payment status to the value and due date; this is the map the card keeps.
        Map<String, Object> properties = new HashMap<>();
        properties.put("billStatus", entity.getPaymentStatus());
        properties.put("billValue", entity.getTotalValue());
        properties.put("billDueDate", entity.getDueDate());
        return properties;
    }
}

/*
 * Builds the bill detail column for one chart point. Reminder cards for a negotiation, an open
 * bill or an overdue bill come first, then one card per bill section (plan, minutes, internet,
 * SMS, services, others), each listing its items. init must run before the view is created,
 * because onCreateView reads the chart point and notification it stores. Once created, the view
 * measures itself and emits its height. Detail buttons, gated by cached feature flags, open a
 * consumption screen; when the contacts permission is missing, the tap's target is stored in
 * fields and resumed from the permission callback.
 */
package br.com.torlalin.cleanversion.bill.v4.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import br.com.torlalin.cleanversion.InvoiceFeatureFlagChecker;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.Analytics;
import br.com.torlalin.cleanversion.bill.analytics.BillGATrack;
import br.com.torlalin.cleanversion.bill.chart.BillChartPoint;
import br.com.torlalin.cleanversion.bill.chart.ChartPointStatus;
import br.com.torlalin.cleanversion.bill.model.DetailedBill;
import br.com.torlalin.cleanversion.bill.model.DetailedNotification;
import br.com.torlalin.cleanversion.bill.negotitation.RuntimeRenegotiationCache;
import br.com.torlalin.cleanversion.bill.negotitation.activities.ActivityNegotiatedBills;
import br.com.torlalin.cleanversion.bill.negotitation.analytics.OriginCameFrom;
import br.com.torlalin.cleanversion.bill.negotitation.featureflag.InvoiceNegotiationFeatureFlagChecker;
import br.com.torlalin.cleanversion.bill.negotitation.models.Debt;
import br.com.torlalin.cleanversion.bill.negotitation.models.Plot;
import br.com.torlalin.cleanversion.bill.v4.activity.BaseConsumptionActivity;
import br.com.torlalin.cleanversion.bill.v4.activity.BillInternetConsumptionActivity;
import br.com.torlalin.cleanversion.bill.v4.activity.BillNegotiationWebviewActivity;
import br.com.torlalin.cleanversion.bill.v4.activity.BillServicesConsumptionActivity;
import br.com.torlalin.cleanversion.bill.v4.activity.BillSmsConsumptionActivity;
import br.com.torlalin.cleanversion.bill.v4.activity.BillVoiceConsumptionActivity;
import br.com.torlalin.cleanversion.bill.v4.analytics.BillAnalytics;
import br.com.torlalin.cleanversion.bill.v4.model.HomeBill;
import br.com.torlalin.cleanversion.bill.v4.model.HomeBill.BillPlan;
import br.com.torlalin.cleanversion.bill.v4.model.HomeBill.BillPlan.BillPlanItem;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardPayment;
import br.com.torlalin.cleanversion.creditcard.util.CreditCardPaymentFactory;
import br.com.torlalin.cleanversion.creditcard.view.PaymentOptionsActivity;
import br.com.torlalin.cleanversion.databinding.CvFragmentBillingHomeV4DescriptionCardBinding;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.util.DateUtils;
import br.com.torlalin.cleanversion.util.EventEmitter;
import br.com.torlalin.cleanversion.util.StringUtils;
import br.com.torlalin.cleanversion.util.ViewSingleClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillDescriptionFragment extends Fragment {
    /**
     * Bundle key under which onViewCreated emits the measured height with the "scrollViewResize"
     * event.
     */
    public static final String VIEW_HEIGHT = "viewHeight";
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult ignores results
     * carrying any other code.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 500;
    /**
     * Request code used when the overdue reminder card starts the payment options screen.
     */
    private static final int RELOAD_STATUS = 30;
    /**
     * Used twice: as the truncation length for item descriptions, and in createText as the length
     * above which a text view gets extra bottom padding.
     */
    private static final int TEXT_MAX_SIZE = 45;
    /**
     * Set by init; when it is null, onCreateView returns an empty column.
     */
    private BillChartPoint point;
    /**
     * Created lazily by inflater() and reused for every detail button.
     */
    private LayoutInflater inflater;
    private DetailedNotification detailedNotification;
    private BillGraphFragment billGraphFragment;
    /**
     * Every detail button checks these permissions before opening a consumption screen; the array
     * holds only READ_CONTACTS.
     */
    private String[] permissions = {Manifest.permission.READ_CONTACTS};
    /**
     * This field and the two below hold the pending tap while a permission request is open, and
     * are read back in onRequestPermissionsResult.
     */
    private Class<? extends BaseConsumptionActivity> targetActivityClass;
    private String analyticsAction;
    private String mixPanelEvent;
    /**
     * Assigned in onCreateView; the row and text views built in detailsLayout, createPriceDetails
     * and createText use it, so cards can only be built after that assignment.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Stored before addCards runs, because the programmatically built rows read this field.
        context = container.getContext();
        LinearLayout rootLayout = linearLayout(context);
        // With no chart point, the padded but empty column is still returned, so onViewCreated can
        // measure and emit its height.
        if (point == null) {
            return rootLayout;
        }
        addCards(rootLayout);
        return rootLayout;
    }

    /**
     * False when the cache holds nothing; otherwise the cached object decides.
     */
    private boolean hasNegotiation () {
        return RuntimeRenegotiationCache.get() == null ?
                false : RuntimeRenegotiationCache.get().hasNegotiation();
    }

    /**
     * Returns the first entry of the cached open negotiations, or null when hasNegotiation is
     * false.
     */
    private Debt getOpenNegotiations () {
        return hasNegotiation()  ?
                RuntimeRenegotiationCache.get().openNegotiations().get(0) : null;
    }


    /**
     * A composed bill gets the info card with the negotiated totals. Otherwise a reminder is built
     * for the cache's next pending bill, and it is skipped when that bill is null.
     */
    private void createCardsNegotiations(LinearLayout rootLayout, Debt debt) {
        if (debt.isBillComposed()) {
            addNegotiationInfoCard(rootLayout, debt);
        } else {
            addNegotiationCard(rootLayout, RuntimeRenegotiationCache.get().getNextPendingBill(), debt);
        }
    }

    private void createReminderBillOpen(LinearLayout rootLayout, DetailedBill openBill) {
        // The reminder is skipped once the user has tapped OK on it for this bill id, since the OK
        // handler in createBillOpenReminderCard records that id through setIgnoreOpen.
        if (openBill != null && !this.detailedNotification.ignoreOpen(this.context, openBill.getId())) {
            createBillOpenReminderCard(rootLayout, openBill);
        }
    }

    private void createReminderBillOverdue(LinearLayout rootLayout, DetailedBill overdueBill) {
        if (overdueBill == null) return;

        createBillOverdueReminderCard(rootLayout, overdueBill);
    }


    /**
     * Cards appear in the order of the calls below, because each one is appended to rootContent:
     * negotiation, open reminder, overdue reminder, plan, minutes, internet, SMS, services,
     * others.
     */
    private void addCards(LinearLayout rootContent) {
        // The chart point's bill is dereferenced without a null check, so init must receive a
        // point that carries a bill.
        DetailedBill billData = point.getBill();
        HomeBill homeBillData = billData.getHomeBillData();

        if (hasNegotiation() && getOpenNegotiations() != null) {
            createCardsNegotiations(rootContent, getOpenNegotiations());
        }

        // Shown only while the bill on screen is itself overdue. The next block requires the
        // opposite status, so a single build can add the open reminder or the overdue reminder,
        // never both.
        if (this.detailedNotification.haveBillOpen()
				&& this.detailedNotification.getOpen() != null
                && billData.getPaymentStatus() == ChartPointStatus.OVERDUE) {
				createReminderBillOpen(rootContent,
                this.detailedNotification.getOpen());
        }

        // Shown only when the bill on screen is not overdue, pointing the user to a different
        // overdue bill.
        if (this.detailedNotification.haveBillOverdue()
                && this.detailedNotification.getOverdue() != null
                && billData.getPaymentStatus() != ChartPointStatus.OVERDUE) {
            createReminderBillOverdue(rootContent,
                    this.detailedNotification.getOverdue());
        }

        buildBillPlanCard(rootContent, homeBillData);

        buildMinutesCard(rootContent, homeBillData);

        buildInternetCard(rootContent, homeBillData);

        buildSmsCard(rootContent, homeBillData);

        buildServicesCard(rootContent, homeBillData);

        buildOtherBillPlanCard(rootContent, homeBillData);
    }

    /**
     * The others card is skipped when its total is exactly zero, but a negative total, such as a
     * credit, still shows. Each time the card is built, an analytics event with its total and rows
     * is sent.
     */
    private void buildOtherBillPlanCard(LinearLayout rootContent, HomeBill homeBillData) {
        if ((homeBillData != null) && (homeBillData.getOthers() != null)) {
            BillPlan others = homeBillData.getOthers();
            if (others.getTotal() != 0.0f) {
                addBillPlanCard(rootContent, others, homeBillData.getPriceFormatted(others), this.getContext().getString(R.string.others));
                trackOthersInformation(homeBillData);
            }
        }
    }

    private void buildServicesCard(LinearLayout rootContent, HomeBill homeBillData) {
        // Services, SMS and internet cards share this rule: a missing section or a total of
        // exactly zero means no card.
        if ((homeBillData != null) && ((homeBillData.getServices()) != null) && (homeBillData.getServices().getTotal() != 0.0f)) {
            addServicesCard(rootContent, homeBillData);
        }
    }

    private void buildSmsCard(LinearLayout rootContent, HomeBill homeBillData) {
        if ((homeBillData != null) && (homeBillData.getSms() != null) && (homeBillData.getSms().getTotal() != 0.0f)) {
            addSmsCard(rootContent, homeBillData);
        }
    }

    private void buildInternetCard(LinearLayout rootContent, HomeBill homeBillData) {
        if ((homeBillData != null) && (homeBillData.getInternet() != null) && (homeBillData.getInternet().getTotal() != 0.0f)) {
            addInternetCard(rootContent, homeBillData);
        }
    }

    private void buildMinutesCard(LinearLayout rootContent, HomeBill homeBillData) {
        // Unlike the other sections, minutes have no zero-total check, so a voice section with
        // total 0.0 still gets a card.
        if ((homeBillData != null) && (homeBillData.getVoice() != null)) {
            addMinutesCard(rootContent, homeBillData);
        }
    }

    private void buildBillPlanCard(LinearLayout rootContent, HomeBill homeBillData) {
        // The plan card follows the same zero-total rule as the others card, but sends no
        // analytics.
        if ((homeBillData != null) && (homeBillData.getPlan() != null)) {
            BillPlan plan = homeBillData.getPlan();
            if (plan.getTotal() != 0.0f) {
                addBillPlanCard(rootContent, plan, homeBillData.getPriceFormatted(plan), this.getContext().getString(R.string.plans));
            }
        }
    }

    private void addNegotiationCard(LinearLayout rootLayout, Plot nextBill, Debt debt) {
        // Both the negotiation feature flag and a pending bill are required; otherwise nothing is
        // added.
        if (InvoiceNegotiationFeatureFlagChecker.featureEnabled() && nextBill != null) {
            createBillReminderCard(rootLayout, nextBill, debt);
        }
    }

    private void addNegotiationInfoCard(LinearLayout rootLayout, Debt debt) {
        // Same feature flag gate as addNegotiationCard, applied to the negotiation info card.
        if(InvoiceNegotiationFeatureFlagChecker.featureEnabled() && debt != null) {
            createBillNegotiationInfoCard(rootLayout, debt);
        }
    }

    private void trackOthersInformation(HomeBill homeBillData) {
        // The card value is the section total, and the row properties are the item descriptions
        // and values joined by getCardDetailsDescription and getCardDetailsValues.
        new Analytics.Build()
                .putProperty("cardValue", homeBillData.getOthers().getTotal())
                .putProperty("rowDescription", getCardDetailsDescription(homeBillData.getOthers().getItems()))
                .putProperty("rowValue", getCardDetailsValues(homeBillData.getOthers().getItems()))
                .trackEvent("Billing: OtherInformationCardDetailsButton Tap")
                .build(getActivity());
    }

    private void addServicesCard(LinearLayout rootContent, HomeBill homeBillData) {
        BillPlan plan = homeBillData.getServices();
        View view = addBillPlanCard(rootContent, plan, homeBillData.getPriceFormatted(plan), this.getContext().getString(R.string.bill_services));

        // The card itself has already been added, so this flag only controls whether the details
        // button appears. The four section builders follow the same pattern, each with its own
        // flag key.
        if (!FeatureFlagInteractor.getInstance().getCachedFlag("bill4.servicesDetail.and")) return;

        if ((plan != null) && plan.canViewDetails()) {
            // The action string must match the services case in trackedPlan exactly, including the
            // "ç", or the tracked rows fall back to the voice section.
            addHiredButton(view, R.string.see_details, BillServicesConsumptionActivity.class, "ver_detalhes_serviços", "Billing: ServiceCardDetailsButton TAB");
        }
    }

    private void addInternetCard(LinearLayout rootContent, HomeBill homeBillData) {
        BillPlan plan = homeBillData.getInternet();
        View view = addBillPlanCard(rootContent, plan, homeBillData.getPriceFormatted(plan), this.getContext().getString(R.string.internet));

        if (!FeatureFlagInteractor.getInstance().getCachedFlag("bill4.internetDetail.and")) return;

        if ((plan != null) && plan.canViewDetails()) {
            addHiredButton(view, R.string.see_details, BillInternetConsumptionActivity.class, "ver_detalhes_internet", "Billing: InternetCardDetailsButton TAP");
        }
    }

    private void addMinutesCard(LinearLayout rootContent, HomeBill homeBillData) {
        BillPlan plan = homeBillData.getVoice();
        View view = addBillPlanCard(rootContent, plan, homeBillData.getPriceFormatted(plan), this.getContext().getString(R.string.minutes));

        if (!FeatureFlagInteractor.getInstance().getCachedFlag("bill4.minutesDetail.and")) return;

        if ((plan != null) && plan.canViewDetails()) {
            addHiredButton(view, R.string.see_details, BillVoiceConsumptionActivity.class, "ver_detalhes_minutos", "Billing: MinutesCardDetailsButton TAB");
        }
    }

    private void addSmsCard(LinearLayout rootContent, HomeBill homeBillData) {
        BillPlan plan = homeBillData.getSms();
        View view = addBillPlanCard(rootContent, plan, homeBillData.getPriceFormatted(plan), this.getContext().getString(R.string.sms));

        if (!FeatureFlagInteractor.getInstance().getCachedFlag("bill4.smsDetail.and")) return;

        if ((plan != null) && plan.canViewDetails()) {
            addHiredButton(view, R.string.see_details, BillSmsConsumptionActivity.class, "ver_detalhes_sms", "Billing: SmsCardDetailsButton TAB");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both dimensions are UNSPECIFIED, so the result is the column's full content height
        // rather than a height limited by a parent.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Bundle bundle = new Bundle();
        bundle.putInt(VIEW_HEIGHT, view.getMeasuredHeight());
        // Subscribers to "scrollViewResize" receive the height under VIEW_HEIGHT and can size a
        // container to fit all cards.
        EventEmitter.getInstance().emit("scrollViewResize", bundle);
    }

    private View addBillPlanCard(LinearLayout content, BillPlan billPlan, String price, String title) {
        // A null return tells callers no card was added; the section builders only attach a button
        // when the plan is non-null, so they never pass this null to addHiredButton.
        if (billPlan == null) {
            return null;
        }
        View view = createCard(price, title, billPlan);
        content.addView(view);
        return view;
    }

    /**
     * A tap that must ask for the permission stores its target activity, action and event in
     * fields. The permission callback reads these fields, so it uses the values of that tap.
     */
    private void addHiredButton(View view, @StringRes int textId, final Class<? extends BaseConsumptionActivity> activityClass, final String trackEventAction, final String mixPanelEvent) {
        View.OnClickListener viewConsumptionClickListener = new ViewSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // With the permission already granted, the screen opens at once with the values
                // captured in this closure.
                if (checkPermission(permissions)) {
                    handleSingleClick(activityClass, trackEventAction, mixPanelEvent);
                } else {
                    targetActivityClass = activityClass;
                    analyticsAction = trackEventAction;
                    BillDescriptionFragment.this.mixPanelEvent = mixPanelEvent;
                    // The result arrives later in onRequestPermissionsResult, which reads the
                    // fields set just above.
                    requestPermission(permissions, PERMISSIONS_REQUEST_CODE);
                }
            }
        };
        addButton(view, textId, viewConsumptionClickListener);
    }

    private void handleSingleClick(Class<? extends BaseConsumptionActivity> activityClass, String trackEventAction, String mixPanelEvent) {
        DetailedBill data = point.getBill();
        // The consumption screen receives the bill id, payment status and billing cycle bounds of
        // the bill on screen.
        Intent consumptionIntent = new Intent(getActivity(), activityClass)
                .putExtra("billId", data.getId())
                .putExtra("billStatus", data.getPaymentStatus())
                .putExtra("billCycleStart", data.getCycleStart())
                .putExtra("billCycleEnd", data.getCycleEnd());
        // The event is tracked before the activity starts.
        trackEvent(data, trackEventAction, mixPanelEvent);
        getActivity().startActivity(consumptionIntent);
    }

    private void trackEvent(DetailedBill data, String trackEventAction, String mixPanelEvent) {
        // Two analytics paths are fed: a fixed category with the card's action, then the named
        // event with its attributes.
        BillGATrack.track("fatura_digital", trackEventAction);
        Map<String, Object> attributes = new HashMap<>();
        // This is the whole bill's total from DetailedBill, not the tapped section's total.
        attributes.put("cardValue", data.getTotalValue());
        // The row attributes are taken from the items of the card that was tapped.
        BillPlan plan = trackedPlan(data.getHomeBillData(), trackEventAction);
        attributes.put("rowDescription", getCardDetailsDescription(plan.getItems()));
        attributes.put("rowValue", getCardDetailsValues(plan.getItems()));
        BillAnalytics.getInstance(getActivity()).tagEvent(mixPanelEvent, attributes);
    }

    private BillPlan trackedPlan(HomeBill homeBill, String trackEventAction) {
        // Maps each details action back to its section. Any other action, including
        // "ver_detalhes_minutos", falls to the voice section.
        switch (trackEventAction) {
            case "ver_detalhes_internet": return homeBill.getInternet();
            case "ver_detalhes_sms": return homeBill.getSms();
            case "ver_detalhes_serviços": return homeBill.getServices();
            default: return homeBill.getVoice();
        }
    }

    /**
     * Joins item descriptions with ", " and no trailing separator. For example, items "Plan A",
     * "Plan B" give "Plan A, Plan B"; one item gives its bare description, and an empty list gives
     * "".
     */
    public static String getCardDetailsDescription(List<BillPlanItem> items) {
        StringBuilder itemsDescription = new StringBuilder();

        for(int i = 0; i < items.size(); i++) {
            itemsDescription.append(items.get(i).getDescription());
            if (i != items.size() - 1) {
                itemsDescription.append(", ");
            }
        }

        return itemsDescription.toString();
    }

    /**
     * Same joining rule as getCardDetailsDescription, applied to each item value's string form.
     * For example, values 10.5 and -2.0 give "10.5, -2.0".
     */
    public static String getCardDetailsValues(List<BillPlanItem> items) {
        StringBuilder itemsValue = new StringBuilder();

        for(int i = 0; i < items.size(); i++) {
            itemsValue.append(items.get(i).getValue());
            if (i != items.size() - 1) {
                itemsValue.append(", ");
            }
        }

        return itemsValue.toString();
    }

    private void addButton(View cardRootLayout, @StringRes int textId, View.OnClickListener viewConsumptionClickListener) {
        // The card must contain billing_detail_container, which createCard's binding layout
        // provides. The button goes below the item rows that addCardDetails added there.
        LinearLayout billingDetailContainer = (LinearLayout) (cardRootLayout.findViewById(R.id.billing_detail_container));
        // Inflated without a parent, so the view is attached below by
        // billingDetailContainer.addView. Its top padding is then replaced with the card dimension.
        View cardLayout = (inflater()).inflate(R.layout.cv_fragment_billing_v4_button_card, null, false);

        // Dimension converted to whole pixels by linearPadding, with the fraction dropped.
        int basePadding = linearPadding(R.dimen.billing_description_v4_bottom_card_padding);

        cardLayout.setPadding(cardLayout.getPaddingLeft(), basePadding, cardLayout.getPaddingRight(), cardLayout.getPaddingBottom());

        Button viewConsumptionButton = (Button) (cardLayout.findViewById(R.id.cv_billing_description_button_view_consumption));
        viewConsumptionButton.setOnClickListener(viewConsumptionClickListener);
        viewConsumptionButton.setText(textId);

        billingDetailContainer.addView(cardLayout);
        // The container's own padding is cleared once the button is in, so only the button's
        // padding separates it from the items.
        billingDetailContainer.setPadding(0, 0, 0, 0);
    }

    private View createCard(String price, String title, BillPlan billPlan) {

        // Each call inflates a new, parentless binding, so every card is a separate view tree, and
        // its layout params must be set by hand below.
        CvFragmentBillingHomeV4DescriptionCardBinding card = getBinding();
        View rootLayout = card.getRoot();
        // The bottom margin spaces consecutive cards apart.
        LinearLayout.LayoutParams rootParams = layoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rootParams.bottomMargin = (int) (this.getResources().getDimension(R.dimen.billing_description_card_vertical_margin));
        rootLayout.setLayoutParams(rootParams);

        // The price text turns to the credit color when the section total is negative.
        setPriceValue(price, billPlan, card.fragmentBillDescriptionPriceValue);

        card.fragmentBillDescriptionCardTitle.setText(title);
        // Items are added under the card title in list order; the card title is also passed on,
        // because createPriceDetails uses it to decide on plan status prefixes.
        addCardDetails(card.billingDetailContainer, billPlan, title);

        return rootLayout;
    }

    private View createBillReminderCard(LinearLayout contentBill, Plot nextBill, Debt model) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflating with a root attaches the card to contentBill and returns contentBill itself.
        // The lookups below therefore search the whole column and use the first view with each id.
        View root = inflater.inflate(R.layout.bill_card_reminder, contentBill);
        // The installment number comes from the negotiation passed in, while the value and due
        // date come from the cache's next pending bill. The due date is converted and formatted as
        // dd/MM/yyyy, and the resulting string is parsed as HTML.
        String reminderText = getContext().getString(R.string.bill_negotiation_reminder_text,
                model.getNextPendingBill().getInstallment().getNumberInstallment(),
                StringUtils.formatPriceToText(nextBill.getInstallment().getDebValueInstallment()),
                DateUtils.formatDateUsingPattern(DateUtils.convertDateToLong(nextBill.getInstallment().getDueDateInstallment()), "dd/MM/yyyy"));
        TextView description = (TextView) root.findViewById(R.id.bill_negotiation_notification_open_text);
        description.setText(Html.fromHtml(reminderText));
        root.findViewById(R.id.open_bill).setOnClickListener(v -> {
            // The origin is set before the negotiated bills screen starts.
            OriginCameFrom.getInstance().setCameFrom("notificação fatura");
            startActivity(new Intent(getActivity(), ActivityNegotiatedBills.class));
        });
        return root;
    }

    private View createBillOpenReminderCard(LinearLayout rootLayout, DetailedBill openBill) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated without attaching, then added explicitly, so root is the card itself and the
        // lookups below stay inside this card.
        View root = inflater.inflate(R.layout.bill_open_card_reminder, rootLayout, false);
        rootLayout.addView(root);
        // The bill month is shown as MMM/yy and the due date as dd/MM/yyyy, both taken from the
        // same due date timestamp.
        String reminderText = getContext().getString(R.string.bill_open_reminder_text,
                DateUtils.formatDateUsingPattern(DateUtils.convertTimeStamptoDate(openBill.getDueDate()), "MMM/yy"),
                StringUtils.formatPriceToText(openBill.getTotalValue()),
                DateUtils.formatDateUsingPattern(DateUtils.convertTimeStamptoDate(openBill.getDueDate()), "dd/MM/yyyy"));
        TextView description = (TextView) root.findViewById(R.id.bill_negotiation_notification_text);
        description.setText(Html.fromHtml(reminderText));
        root.findViewById(R.id.open_bill).setOnClickListener(view -> {
            // Tapping asks the graph fragment to update with its own current data and true.
            billGraphFragment.update(billGraphFragment.data, true);
        });
        root.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // OK hides the reminder at once and records the bill id, so createReminderBillOpen
            // will skip this bill on later builds.
            LinearLayout reminder = root.findViewById(R.id.reminder_id);
            reminder .setVisibility(View.GONE);
            this.detailedNotification.setIgnoreOpen(this.context, openBill.getId());
        });

        return root;
    }

    private View createBillOverdueReminderCard(LinearLayout contentBill, DetailedBill overdueBill) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // As in createBillReminderCard, inflate with a root returns contentBill, so the id lookups
        // below search the whole column.
        View root = inflater.inflate(R.layout.bill_overdue_card_reminder, contentBill);
        // The month uses MMM/yy and the due date dd/MM, without the year used by the open
        // reminder.
        String reminderText = getContext().getString(R.string.bill_overdue_reminder_text,
                DateUtils.formatDateUsingPattern(DateUtils.convertTimeStamptoDate(overdueBill.getDueDate()), "MMM/yy"),
                StringUtils.formatPriceToText(overdueBill.getTotalValue()),
                DateUtils.formatDateUsingPattern(DateUtils.convertTimeStamptoDate(overdueBill.getDueDate()), "dd/MM"));
        TextView description = (TextView) root.findViewById(R.id.bill_negotiation_notification_text);
        description.setText(Html.fromHtml(reminderText));

        root.findViewById(R.id.negotiated_bill).setOnClickListener(v -> {
            BillNegotiationWebviewActivity.start(getActivity());
        });
        
        root.findViewById(R.id.pay_bill).setOnClickListener(view -> {
            // A payment summary is built from the overdue bill, and the payment options screen
            // starts with a result request under RELOAD_STATUS.
            CreditCardPayment payment = CreditCardPaymentFactory.factorySummaryBill(overdueBill);
            startActivityForResult(PaymentOptionsActivity.getStartIntent(getActivity(), payment, "PayBillHomeScreen"), RELOAD_STATUS);
        });

        return root;
    }



    private View createBillNegotiationInfoCard(LinearLayout contentBill, Debt model) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflate with a root returns contentBill here too, so these lookups also search the whole
        // column.
        View root = inflater.inflate(R.layout.plot_negotiation_notification, contentBill);
        TextView bigNegotiatedValue = (TextView) root.findViewById(R.id.bill_negotiated_value_big);
        TextView smallNegotiatedValue = (TextView) root.findViewById(R.id.bill_negotiated_value_small);
        TextView negotiatedInstallment = (TextView) root.findViewById(R.id.label_bill_installment);
        // The label is "Boleto " followed by the next pending installment's number.
        negotiatedInstallment.setText("Boleto ".concat(model.getNextPendingBill().getInstallment().getNumberInstallment()));
        // The large value is the negotiation total converted to float before formatting; the small
        // value is the next installment's amount.
        bigNegotiatedValue.setText(StringUtils.formatPriceToText(Float.valueOf(model.getNegotiationTotalValue().floatValue())));
        smallNegotiatedValue.setText(StringUtils.formatPriceToText(model.getNextPendingBill().getInstallment().getDebValueInstallment()));
        return root;
    }

    private void setPriceValue(String price, BillPlan billPlan, TextView priceView) {

        // Only a present, negative total changes the color. Zero or positive totals keep the color
        // defined in the layout.
        if ((billPlan != null) && (billPlan.getTotal() != null) && (billPlan.getTotal() < 0)) {
            priceView.setTextColor(getResources().getColor(R.color.bill_value_positive_credit));
        }

        priceView.setText(price);
    }

    private CvFragmentBillingHomeV4DescriptionCardBinding getBinding() {
        // A null parent with attach set to false leaves the card detached, so createCard can set
        // its own layout params and the caller adds it.
        return DataBindingUtil.inflate(
                (LayoutInflater.from(getActivity())),
                R.layout.cv_fragment_billing_home_v4_description_card,
                null,
                false);
    }

    private LayoutInflater inflater() {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }

        return inflater;
    }

    /**
     * A plan with no item list still gets its card, showing only the title and price.
     */
    private void addCardDetails(LinearLayout layout, BillPlan billPlan, String title) {

        if ((billPlan == null) || (billPlan.getItems() == null)) {
            return;
        }
        for (BillPlanItem billPlanItem : billPlan.getItems()) {
            layout.addView(detailsLayout(billPlanItem, title));
        }
    }

    private LinearLayout detailsLayout(BillPlanItem billPlanItem, String title) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(layoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        int horizontalPadding = linearPadding(R.dimen.billing_description_v4_horizontal_padding_text);
        int topPadding = linearPadding(R.dimen.billing_description_v4_vertical_padding_text);

        // Horizontal and top padding are applied but no bottom padding, so consecutive item rows
        // are separated only by their top padding.
        linearLayout.setPadding(horizontalPadding, topPadding, horizontalPadding, 0);
        linearLayout.addView(createDetailsContentView(billPlanItem, title));

        return linearLayout;
    }

    @NonNull
    private LinearLayout createDetailsContentView(BillPlanItem billPlanItem, String title) {
        LinearLayout priceDetailsLayout = new LinearLayout(context);
        priceDetailsLayout.setLayoutParams(layoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        priceDetailsLayout.setOrientation(LinearLayout.VERTICAL);
        priceDetailsLayout.setGravity(Gravity.CENTER);

        // The title and price row goes first, and the description, when present, goes beneath it.
        priceDetailsLayout.addView(createPriceDetails(billPlanItem, title));

        String description = billPlanItem.getDescription();
        if ((description != null) && (!description.isEmpty())) {
            // Gravity 0 with weight -1 makes a full-width grey subtitle, with the description
            // truncated to TEXT_MAX_SIZE by addThreeDotsEnd.
            priceDetailsLayout.addView(createText(StringUtils.addThreeDotsEnd(description, TEXT_MAX_SIZE), 0, -1, Color.parseColor("#999999"), R.dimen.billing_description_details_plan_subtitle));
        }
        return priceDetailsLayout;
    }

    private LinearLayout createPriceDetails(BillPlanItem billPlanItem,String title) {
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(layoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // For the plans card, when the invoice flag is on, status 0 adds "Plano ativo " and status
        // 1 adds "Plano anterior " to the item title, and any other status leaves the title bare.
        // The check compares the card title with the literal "Planos", so it matches only when
        // R.string.plans resolves to that text. Weight 6 against the price's weight 3 gives the
        // title about two thirds of the row.
        layout.addView(createText(InvoiceFeatureFlagChecker.Invoice_on() && title.equals("Planos")
                ? billPlanItem.getStatus() == 0 ? "Plano ativo "+billPlanItem.getTitle()
                : billPlanItem.getStatus() == 1 ?"Plano anterior "+billPlanItem.getTitle()
                : billPlanItem.getTitle()
                : billPlanItem.getTitle(), Gravity.NO_GRAVITY, 6, -1, -1));
        // Black and right aligned, taking about one third of the row through weight 3.
        TextView textView = createText(billPlanItem.getAbsoluteValueFormated(), Gravity.RIGHT, 3, Color.BLACK, R.dimen.billing_description_v4_price_size);
        // A negative item value switches the price to the credit color, matching setPriceValue for
        // section totals.
        if ((billPlanItem.getValue() != null) && (billPlanItem.getValue() < 0)) {
            textView.setTextColor(getResources().getColor(R.color.bill_value_positive_credit));
        }
        layout.addView(textView);

        return layout;
    }

    private LinearLayout linearLayout(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        // The outer column fills its parent, stacks cards vertically, and uses the same padding on
        // all four sides.
        linearLayout.setLayoutParams(layoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = linearPadding(R.dimen.billing_description_v4_horizontal_padding_text);
        linearLayout.setPadding(padding, padding, padding, padding);
        linearLayout.setBackgroundResource(android.R.color.transparent);

        return linearLayout;
    }

    private int linearPadding(int resourceId) {
        // getDimension returns pixels, which are cast down to an int.
        return (int) (this.getResources().getDimension(resourceId));
    }

    private TextView createText(String text, int gravity, int weight, int color, @DimenRes int textSizeID) {
        TextView textView = new TextView(context);
        // A weight other than -1 gives zero width plus that weight, so the parent LinearLayout
        // shares its width between siblings. Otherwise the view fills the row.
        boolean useWeight = weight != -1;
        if (useWeight) {
            textView.setLayoutParams(layoutParams(weight, 0, LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            textView.setLayoutParams(layoutParams(-1, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        textView.setGravity(gravity);
        textView.setText(text);
        // A size id of -1 selects the base text size. The size is applied as pixels because
        // getDimension already returns pixels.
        float textSizePx = textSizeID != -1 ?
                this.getResources().getDimension(textSizeID) :
                this.getResources().getDimension(R.dimen.billing_description_base_size_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        // Text longer than 45 characters gets extra bottom padding.
        if ((text != null) && (text.length() > TEXT_MAX_SIZE)) {
            textView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.billing_description_v4_bottom_padding_text));
        }
        // -1 means keep the default color. Since Color.WHITE is also -1, white can't be set
        // through this parameter.
        if (color != -1) {
            textView.setTextColor(color);
        }
        return textView;
    }

    private LinearLayout.LayoutParams layoutParams(int width, int height) {
        // A weight of -1 means no weight is set.
        return layoutParams(-1, width, height);
    }

    private LinearLayout.LayoutParams layoutParams(int weight, int width, int height) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        if (weight != -1) {
            layoutParams.weight = weight;
        }

        return layoutParams;
    }

    /**
     * Returns this, so the fragment can be created and set up in one expression before it is
     * shown.
     */
    public BillDescriptionFragment init(BillChartPoint point, DetailedNotification detailedNotification, BillGraphFragment billGraphFragment) {
        this.point = point;
        this.detailedNotification = detailedNotification;
        this.billGraphFragment = billGraphFragment;
        return this;
    }

    protected boolean checkPermission(final String[] permissions) {
        // Below API 23 (M), permissions are granted at install, so true is returned with no check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (final String permission : permissions) {
            // Returns false as soon as one listed permission is not granted.
            if (ActivityCompat.checkSelfPermission(this.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    protected void requestPermission(final String[] permissions, final int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    public boolean permissionGranted(@NonNull final int[] grantResults) {
        // Looks only at the first result; an empty array counts as not granted.
        return (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as for a cancelled request, skips the resume step.
        if (requestCode == PERMISSIONS_REQUEST_CODE && grantResults.length > 0) {
            for (int i = 0; i <= permissions.length - 1; i++) {
                // Any denied permission ends the handling, so the stored tap is dropped and no
                // screen opens.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    return;
                }
            }
            // Continues the tap that triggered the request, using the fields stored by that
            // tap.
            handleSingleClick(this.targetActivityClass, this.analyticsAction, this.mixPanelEvent);
        }
    }
}

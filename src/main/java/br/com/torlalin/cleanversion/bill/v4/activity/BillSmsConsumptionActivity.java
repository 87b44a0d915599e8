/*
 * Builds the SMS consumption detail from an optional daily chart, a per-line section and an
 * optional section for packages tied to a line number; each optional part sits behind a cached
 * feature flag. The chart holder and per-line holder are kept in fields because a chart highlight
 * listener ties them together. Selecting a day on the chart rebuilds the per-line rows for that
 * day, and clearing the selection restores them. The endpoint follows the invoice flag. The detail
 * analytics event reports the SMS total plus descriptions and totals per entry.
 */
package br.com.torlalin.cleanversion.bill.v4.activity;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.InvoiceFeatureFlagChecker;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.v4.adapter.BillConsumptionSection;
import br.com.torlalin.cleanversion.bill.v4.analytics.BillAnalytics;
import br.com.torlalin.cleanversion.bill.v4.chart.ChartHighlightListener;
import br.com.torlalin.cleanversion.bill.v4.fragment.BillRecyclerViewWithFilterFragment;
import br.com.torlalin.cleanversion.bill.v4.holder.BillConsumptionRowHolder;
import br.com.torlalin.cleanversion.bill.v4.holder.BillPackageHeaderHolder;
import br.com.torlalin.cleanversion.bill.v4.holder.BillRowConsumption;
import br.com.torlalin.cleanversion.bill.v4.holder.BillSmsChartConsumptionHolder;
import br.com.torlalin.cleanversion.bill.v4.holder.BillSmsPackageRowHolder;
import br.com.torlalin.cleanversion.bill.v4.holder.BillTitleHeaderHolder;
import br.com.torlalin.cleanversion.bill.v4.model.BillSmsConsumption;
import br.com.torlalin.cleanversion.bill.v4.model.ConsumptionChartData;
import br.com.torlalin.cleanversion.bill.v4.repository.BillEndpoint;
import br.com.torlalin.cleanversion.bill.v4.util.ChartDataConverter;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.util.DateUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class BillSmsConsumptionActivity extends BaseConsumptionActivity<BillSmsConsumption> {

    /**
     * Set when the chart section is built and read by the highlight listener; stays null when the
     * chart flag is off.
     */
    private BillSmsChartConsumptionHolder chartHolder;
    /**
     * Holder for the per-line rows; the highlight listener filters it and clears its filter.
     */
    private BillConsumptionRowHolder smsRowHolder;

    @Override
    protected void addConsumptionSections(BillRecyclerViewWithFilterFragment fragment, BillSmsConsumption model) {
        // The chart is built only when its flag is on; without it nothing selects a day, and the
        // per-line rows stay unfiltered.
        if (isChartFFActive()) {
            fragment.addSection(smsChartSection(model));
        }

        fragment.addSection(consumptionPerLineSection(model));

        if (model != null) {
            List<BillSmsConsumption.BillSmsDataEntryDetails> packagesWithMsisdn = model.packagesWithMsisdn();
            // Packages appear only when the model lists at least one package with a line number
            // and the SMS packages flag is on.
            if (packagesWithMsisdn != null && !packagesWithMsisdn.isEmpty() && isPackagesFFActive()) {
                fragment.addSection(packagesSection(packagesWithMsisdn));
            }
        }
    }

    @NonNull
    private BillConsumptionSection packagesSection(List<BillSmsConsumption.BillSmsDataEntryDetails> packagesWithMsisdn) {
        // The header shows the summed package prices; the caller has already ensured the list is
        // non-null and non-empty.
        return new BillConsumptionSection()
                .withHeaderLayout(new BillPackageHeaderHolder(this, sumPackagesPrices(packagesWithMsisdn)))
                .withElementsCount(packagesWithMsisdn != null ?
                        packagesWithMsisdn.size() : 0)
                .withRowLayout(new BillSmsPackageRowHolder(this, packagesWithMsisdn));
    }

    private Float sumPackagesPrices(List<BillSmsConsumption.BillSmsDataEntryDetails> packagesWithMsisdn) {

        // Prices are summed as BigDecimal and narrowed to float once at the end, so rounding
        // happens a single time rather than after each addition; an empty list yields 0.
        BigDecimal packageTotal = BigDecimal.ZERO;

        for (BillSmsConsumption.BillSmsDataEntryDetails billSmsDataEntryDetails : packagesWithMsisdn) {
            packageTotal = packageTotal.add(BigDecimal.valueOf(billSmsDataEntryDetails.getPrice()));
        }

        return packageTotal.floatValue();
    }

    private BillConsumptionSection consumptionPerLineSection(BillSmsConsumption model) {
        List<BillRowConsumption> list = new ArrayList<>();
        // Rows are copied into a new list typed as BillRowConsumption, which the holder can later
        // filter; a null model or null data gives an empty list and zero rows.
        if (model != null && model.getData() != null) {
            list.addAll(model.getData());
        }

        smsRowHolder = new BillConsumptionRowHolder(this, list);
        return new BillConsumptionSection()
                .withHeaderLayout(new BillTitleHeaderHolder(this, R.string.line_utilization))
                .withElementsCount(model != null && model.getData() != null ?
                        model.getData().size() : 0)
                .withRowLayout(smsRowHolder);
    }

    @NonNull
    private BillConsumptionSection smsChartSection(BillSmsConsumption model) {
        // Converts the model into chart data and registers the listener that links chart selection
        // to the per-line rows.
        ConsumptionChartData data = new ChartDataConverter().convertSmsBillConsumption(model);
        chartHolder = new BillSmsChartConsumptionHolder(this, data);
        chartHolder.setHighlightListener(getChartHighlightListener());
        return new BillConsumptionSection()
                .withHeaderLayout(chartHolder);
    }

    private ChartHighlightListener getChartHighlightListener() {
        return new ChartHighlightListener() {
            @Override
            public void onHighlightSelected(long day) {
                // The chart is narrowed to the selected day, and its line data is converted into
                // rows for that formatted date. Those rows replace the per-line list before the
                // base class is told that the filter changed.
                chartHolder.filterByDay(day);

                String formattedSelectedDay = DateUtils.getDateFormatted(day);
                List<ConsumptionChartData.LineData> dataList = chartHolder.getChartDataList();

                List<BillRowConsumption> filteredList = new ArrayList<>();

                filteredList.addAll(new ChartDataConverter().toSmsBillConsumption(dataList, formattedSelectedDay));

                smsRowHolder.filter(filteredList);
                onChartFilterChanged();
            }

            @Override
            public void onUnselected() {
                // Clearing returns both holders to their full data and then signals the change in
                // the same way as a selection.
                chartHolder.clearFilter();
                smsRowHolder.clearFilter();
                onChartFilterChanged();
            }
        };
    }

    @Override
    protected Call getConsumptionCall(BillEndpoint billService, String billId) {
        // The invoice flag chooses the invoice variant of the SMS endpoint.
        if(InvoiceFeatureFlagChecker.Invoice_on()){
            return billService.smsConsumptionInvoice(billId);
        }
        return billService.smsConsumption(billId);
    }

    @Override
    protected Class<BillSmsConsumption> getModelClass() {
        return BillSmsConsumption.class;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.sms;
    }

    @Override
    protected void trackDetailEvent(BillSmsConsumption model) {
        Map<String, Object> map = new HashMap<>();
        // The card value is the SMS total from getCardDetailsTotal; descriptions and totals are
        // joined strings in list order.
        map.put("cardValue", getCardDetailsTotal(model.getData()));
        map.put("rowDescription", getCardDetailsDescription(model.getData()));
        map.put("rowValue", getCardDetailsValues(model.getData()));

        BillAnalytics.getInstance(this).tagEvent("Billing: SMSCardDetailsButton VIEW", map);
    }

    /**
     * Joins with ", " without a trailing separator; an empty list gives an empty string.
     */
    public static String getCardDetailsDescription(List<BillSmsConsumption.BillSmsDataEntry> smsDataEntries) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < smsDataEntries.size(); i++) {
            builder.append(smsDataEntries.get(i).getDescription());
            if (i != smsDataEntries.size() - 1) {
                builder.append(", ");
            }
        }

        return builder.toString();
    }

    public static String getCardDetailsValues(List<BillSmsConsumption.BillSmsDataEntry> smsDataEntries) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < smsDataEntries.size(); i++) {
            // Each total is written with String.valueOf and joined the same way as the
            // descriptions, so the values match the descriptions by position.
            builder.append(String.valueOf(smsDataEntries.get(i).getTotal()));
            if (i != smsDataEntries.size() - 1) {
                builder.append(", ");
            }
        }

        return builder.toString();
    }

    public static float getCardDetailsTotal(List<BillSmsConsumption.BillSmsDataEntry> smsDataEntries) {
        float total = 0f;

        for (int i = 0; i < smsDataEntries.size(); i++) {
            // Each total contributes its intValue, so any fractional part is dropped before
            // adding: totals of 3 and 4 give 7.0, and an empty list gives 0.
            total = total + smsDataEntries.get(i).getTotal().intValue();
        }

        return total;
    }

    private boolean isPackagesFFActive() {
        return FeatureFlagInteractor.getInstance().getCachedFlag("bill4.smsPackages.and");
    }

    private boolean isChartFFActive() {
        return FeatureFlagInteractor.getInstance().getCachedFlag("bill4.smsChart.and");
    }

    @Override
    protected String getModelConsumptionCacheKey() {
        // Key that separates this screen's model from the "internet" and "services" keys used by
        // the sibling screens.
        return "sms";
    }
}

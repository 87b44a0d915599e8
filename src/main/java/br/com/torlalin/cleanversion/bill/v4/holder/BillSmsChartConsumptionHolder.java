/*
 * Shows an SMS consumption chart and a total count that can be narrowed to a single day. bind
 * wires up the chart, axis formatter, clear-filter button and optional highlight listener.
 * filterByDay and clearFilter then rewrite the total, title and button visibility through the
 * binding that bind saved. The isFiltered flag makes a rebind leave the filtered texts in place
 * instead of restoring the full total. The clear-filter button resets nothing itself; it only
 * notifies the highlight listener through onUnselected.
 */
package br.com.torlalin.cleanversion.bill.v4.holder;

import android.content.Context;
import android.view.View;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.v4.chart.ChartHighlightListener;
import br.com.torlalin.cleanversion.bill.v4.formatter.SmsConsumptionChartAxisFormatter;
import br.com.torlalin.cleanversion.bill.v4.model.ConsumptionChartData;
import br.com.torlalin.cleanversion.databinding.CvFragmentConsumptionV4ChartSmsBinding;
import br.com.torlalin.cleanversion.util.DateUtils;

import java.util.List;

public class BillSmsChartConsumptionHolder extends BillHolder<CvFragmentConsumptionV4ChartSmsBinding> {

    private ConsumptionChartData data;
    /**
     * Optional. It must be set through setHighlightListener before bind for the chart to receive
     * it, because bind attaches it only when it is non-null.
     */
    private ChartHighlightListener highlightListner;
    /**
     * Kept from the last bind so filterByDay and clearFilter can update the views; both assume
     * bind has already run, since this is null until then.
     */
    private CvFragmentConsumptionV4ChartSmsBinding binding;
    private boolean isFiltered;

    public BillSmsChartConsumptionHolder(Context context, ConsumptionChartData data) {
        super(context);
        this.data = data;
    }

    public void setHighlightListener(ChartHighlightListener highlightListner) {
        this.highlightListner = highlightListner;
    }

    @Override
    protected int getLayout() {
        return R.layout.cv_fragment_consumption_v4_chart_sms;
    }

    @Override
    protected void bind(CvFragmentConsumptionV4ChartSmsBinding binding, int position) {
        this.binding = binding;
        // While a day filter is active, a rebind returns here so the chart setup and total are not
        // reset, though the saved binding is still refreshed above.
        if (isFiltered) {
            return;
        }
        binding.txtTotalSms.setText(context.getString(R.string.package_sms_amount, (int) data.getTotalValue()));
        binding.smsConsumptionChart.setData(data);
        binding.smsConsumptionChart.setAxisFormatter(new SmsConsumptionChartAxisFormatter());
        binding.smsConsumptionChart.setupChart();
        binding.cvFragmentClearFilter.setOnClickListener(getClearFilterListener());
        if (highlightListner != null) {
            binding.smsConsumptionChart.setHighlightListener(highlightListner);
        }
    }

    public void filterByDay(long timestamp) {
        // The day's total is looked up by the timestamp's formatted date and truncated to int, the
        // same way as the overall total.
        int total = (int) data.getTotalOnDate(DateUtils.getDateFormatted(timestamp));
        binding.txtTotalSms.setText(context.getString(R.string.package_sms_amount, total));
        binding.textChartTitle.setText(context.getString(R.string.consumption_at, DateUtils.getWeekday(timestamp)));
        binding.cvFragmentClearFilter.setVisibility(View.VISIBLE);
        isFiltered = true;
    }

    private View.OnClickListener getClearFilterListener() {
        return view -> {
            if (highlightListner != null) {
                highlightListner.onUnselected();
            }
        };
    }

    public void clearFilter() {
        isFiltered = false;
        binding.txtTotalSms.setText(context.getString(R.string.package_sms_amount, (int) data.getTotalValue()));
        binding.cvFragmentClearFilter.setVisibility(View.GONE);
        binding.textChartTitle.setText(R.string.total_consumption);
        binding.smsConsumptionChart.disableHighlight();
    }

    public List<ConsumptionChartData.LineData> getChartDataList() {
        return data.getLineDataList();
    }

}

/*
 * Builds a consumption summary from a list of stacked-bar entries. withValues inflates a header
 * and fills it with the summed duration, the summed price and a month, passes the list to the
 * embedded chart, and then adds one description row per entry below it. Until withValues gets a
 * non-null list the layout stays empty, and each later call replaces its whole content.
 */
package br.com.torlalin.cleanversion.bill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.chart.StackedBarChartView;
import br.com.torlalin.cleanversion.bill.viewutils.CanvasUtil;
import br.com.torlalin.cleanversion.bill.viewutils.PriceUtils;
import br.com.torlalin.cleanversion.databinding.CvConsumptionStackedChartDescriptionViewBinding;
import br.com.torlalin.cleanversion.databinding.CvConsumptionStackedChartHeaderViewBinding;
import br.com.torlalin.cleanversion.util.DataUsageUtils;

import java.util.List;

public class ConsumptionStackedBarChartView extends LinearLayout {

    /**
     * Set by withValues before buildDescriptionItems reads it. That method may rewrite an entry's
     * descriptor in place.
     */
    private List<StackedBarChartView.StackBarEntryValue> summaries;

    private final LayoutInflater inflater;
    private CvConsumptionStackedChartHeaderViewBinding binding;

    public ConsumptionStackedBarChartView(Context context) {
        this(context, null);
    }

    public ConsumptionStackedBarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsumptionStackedBarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passes the context to CanvasUtil's static setter on every construction, before anything
        // is inflated.
        CanvasUtil.setContext(context);
        this.inflater = LayoutInflater.from(context);
    }

    public ConsumptionStackedBarChartView withValues(List<StackedBarChartView.StackBarEntryValue> summaries) {
        // A null list keeps the current content and still returns this for chaining. An empty list
        // goes on and shows zero totals, with the month left at its initial value.
        if (summaries == null) {
            return this;
        }

        this.summaries = summaries;

        this.binding = DataBindingUtil.inflate(inflater, R.layout.cv_consumption_stacked_chart_header_view, this,
                false);

        // The totals add up every entry, while month keeps only the last entry's value. For
        // durations 120 and 30 with prices 10 and 5, the header shows 150 and 15.
        Float totalDuration = 0f;
        Float totalPrice = 0f;
        String month = "";

        for (StackedBarChartView.StackBarEntryValue summary : this.summaries) {
            totalDuration += summary.getDuration();
            totalPrice += summary.getPrice();
            month = summary.getMonth();
        }
        this.binding.cvTxtConsumeOnMonth.setText("Consumo em " + month);
        this.binding.cvConsumptionStackedFullDuration.setText(DataUsageUtils.formatDuration(totalDuration));
        this.binding.cvConsumptionStackedFullValue.setText(PriceUtils.formatValueToText(totalPrice));
        this.binding.cvFragmentConsumptionCardChartView.withValues(this.summaries);
        // The header was inflated with attachToRoot false, so it is added here by hand after
        // clearing the header left by any earlier call.
        removeAllViews();
        addView(binding.getRoot());

        // Runs after binding is set because each row is added into the header's description
        // container.
        buildDescriptionItems();

        return this;
    }

    private void buildDescriptionItems() {
        for (int i = 0; i < this.summaries.size(); i++) {
            StackedBarChartView.StackBarEntryValue summary = this.summaries.get(i);
            // Replaces one fixed descriptor with another label on the entry itself, so the
            // caller's list sees the change. A null descriptor is skipped.
            if (summary.getDescriptor() != null &&
                    summary.getDescriptor().equals("Nextel")) {
                summary.setDescriptor("Dentro do plano");
            }
            CvConsumptionStackedChartDescriptionViewBinding rowBinding = DataBindingUtil.inflate(inflater,
                R.layout.cv_consumption_stacked_chart_description_view, this, false);
            bindValues(rowBinding, summary);
            this.binding.cvConsumptionDescriptionInfo.addView(rowBinding.getRoot());
        }
    }

    private void bindValues(CvConsumptionStackedChartDescriptionViewBinding rowBinding,
        StackedBarChartView.StackBarEntryValue value) {
        rowBinding.consumptionChartDescSquare.setDotColor(value.getColor());
        rowBinding.consumptionChartDescDuration.setText(DataUsageUtils.formatDuration(value.getDuration()));
        rowBinding.consumptionChartDescTotal.setText(PriceUtils.formatValueToText(value.getPrice()));
        rowBinding.consumptionChartDescText.setText(value.getDescriptor());
        // The extra label is shown only for entries flagged as belonging to the logged user.
        rowBinding.consumptionChartLabelYou.setVisibility(value.isUserLogged() ? VISIBLE : GONE);
    }
}

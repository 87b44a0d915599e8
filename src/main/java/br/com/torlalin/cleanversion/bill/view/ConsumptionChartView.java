/*
 * A horizontal layout with a pie chart on the left and a legend column on the right, each given an
 * equal share of the width. The constructor sets the CanvasUtil context, computes a 120dp chart
 * height and builds both children, with the legend hidden while values is empty. withValues stores
 * the summaries and palette, passes the values to the chart, redraws it and rebuilds the legend.
 * withAmountText passes its text to the chart. Both methods return this for chaining.
 */
package br.com.torlalin.cleanversion.bill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.chart.PieChartView;
import br.com.torlalin.cleanversion.bill.pallet.BillColorPalette;
import br.com.torlalin.cleanversion.bill.v3.model.ConsumptionSummary;
import br.com.torlalin.cleanversion.bill.v3.model.ConsumptionSummaryType;
import br.com.torlalin.cleanversion.bill.viewutils.CanvasUtil;
import br.com.torlalin.cleanversion.util.DataUsageUtils;
import br.com.torlalin.cleanversion.util.MsisdnUtil;
import br.com.torlalin.cleanversion.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ConsumptionChartView extends LinearLayout {

    private static final int     DESCRIPTION_ITEM_VERTICAL_MARGIN = 5;
    private              LinearLayout  descriptionContainer;
    /**
     * Chart height in pixels for 120dp, computed once in the constructor.
     */
    private final        Integer chartHeightSize;

    /**
     * Starts empty so the constructor's legend build hides the legend instead of reading the
     * still-null palette.
     */
    private List<ConsumptionSummary> values         = new ArrayList<>();
    private PieChartView pieChartView;
    private BillColorPalette colorPalette;

    public ConsumptionChartView(Context context) {
        this(context, null);
    }

    public ConsumptionChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsumptionChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sets the context before CanvasUtil.me() converts dp on the next line.
        CanvasUtil.setContext(context);
        chartHeightSize = CanvasUtil.me().convertDpToPixel(120F).intValue();

        setOrientation(HORIZONTAL);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        buildPieChartView(context);
    }

    public ConsumptionChartView withValues(List<ConsumptionSummary> values, BillColorPalette colorPalette) {
        this.colorPalette = colorPalette;
        this.values = values;
        // The chart gets the values before the legend is rebuilt. The palette argument is read
        // only by the legend's bindValues.
        pieChartView.withValues(this.values)
                .withColorPalette()
                .invalidate();

        buildDescriptionItems(getContext());
        return this;
    }

    public ConsumptionChartView withAmountText(String amountText){
        pieChartView.withAmountText(amountText)
                .invalidate();
        return this;
    }

    private void buildPieChartView(Context context) {
        pieChartView = new PieChartView(context);
        // Zero width with weight 1 splits the row equally with the legend, which uses the same
        // weight.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, chartHeightSize);
        params.weight = 1;
        params.gravity = Gravity.CENTER_VERTICAL;
        pieChartView.setLayoutParams(params);
        addView(pieChartView);
        //Let space for a description
        buildDescriptionView(context);
    }

    private void buildDescriptionView(Context context) {
        descriptionContainer = new LinearLayout(context);
        descriptionContainer.setOrientation(VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.gravity = Gravity.CENTER_VERTICAL;
        descriptionContainer.setLayoutParams(params);
        buildDescriptionItems(context);
        addView(descriptionContainer);
    }

    private void buildDescriptionItems(Context context) {
        // An empty list hides the legend without removing items from an earlier call.
        if (values.isEmpty()) {
            descriptionContainer.setVisibility(View.GONE);
            return;
        }
        descriptionContainer.setVisibility(View.VISIBLE);
        // Old items are removed first, so repeated withValues calls do not duplicate legend rows.
        descriptionContainer.removeAllViews();
        for (int i = 0; i < values.size(); i++) {
            View descriptionView = LayoutInflater.from(context).inflate(R.layout.consumption_chart_description_view, null, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, ViewUtils.dpToPx(context, DESCRIPTION_ITEM_VERTICAL_MARGIN));
            descriptionView.setLayoutParams(params);
            bindValues(i, descriptionView, values.get(i));
            descriptionContainer.addView(descriptionView);
        }
    }

    private void bindValues(int index, View descriptionItem, ConsumptionSummary summary) {
        // CATEGORY summaries are colored by list position, so the third one uses
        // colorPalette.get(2). All other types are colored by their key.
        int color = summary.getType() == ConsumptionSummaryType.CATEGORY ?
                colorPalette.get(Integer.valueOf(index)):
                colorPalette.get(summary.getKey());

        String desc = summary.getDescriptor();
        // A LINE summary with no descriptor falls back to its key with the country code removed.
        // Other types with no descriptor get null text.
        if(desc == null && ConsumptionSummaryType.LINE.equals(summary.getType())){
            String key = summary.getKey();
            desc = MsisdnUtil.formatRemovingCountryCode(key);
        }
        descriptionItem.findViewById(R.id.consumption_chart_desc_square).setBackgroundColor(color);
        ((TextView)descriptionItem.findViewById(R.id.consumption_chart_desc_text)).setText(desc);
        ((TextView)descriptionItem.findViewById(R.id.consumption_chart_desc_subtitle)).setText(this.buildSubtitleContent(summary));
    }

    private String buildSubtitleContent(ConsumptionSummary entry) {
        // Formats getUsed as a duration and inserts it into the consumption_subtitle string.
        return getContext().getString(R.string.consumption_subtitle,DataUsageUtils.formatDuration(entry.getUsed()));
    }


}

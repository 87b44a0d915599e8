/*
 * Shows a stacked bar chart of voice entries on a card, then measures the card and broadcasts its
 * height so a pager holding it can resize. init puts the entries and month on the fragment and in
 * its arguments. onCreate reads both back from the arguments into the fields. onViewCreated stamps
 * the month onto each entry, hands the list to the chart, measures the card and emits the height.
 * getHeight returns 0 until the view has been created.
 */
package br.com.torlalin.cleanversion.bill.v4.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.bill.chart.StackedBarChartView;
import br.com.torlalin.cleanversion.databinding.CvFragmentBillingPagerChartInfoBinding;
import br.com.torlalin.cleanversion.util.EventEmitter;

import java.util.ArrayList;
import java.util.List;

public class BillVoiceHeaderChartFragment extends BaseFragment<CvFragmentBillingPagerChartInfoBinding> {

    /**
     * Key that holds the measured card height in the emitted bundle; it is public, and a receiver
     * of the event reads it.
     */
    public static final String CARD_HEIGHT = "card_height";
    private static final String ARG_DATA = "arg.data";
    private static final String ARG_MONTH = "arg.month";
    private List<StackedBarChartView.StackBarEntryValue> data;
    private String month;
    /**
     * Last measured card height in pixels; stays 0 until onViewCreated has run.
     */
    private int cardHeight = 0;

    /**
     * Must be called before the view is created, because onViewCreated iterates data with no null
     * check. The entries are the caller's own objects and get their month changed in place. They
     * and the month also travel in the arguments, so a page the system recreates has them back.
     */
    public BillVoiceHeaderChartFragment init(List<StackedBarChartView.StackBarEntryValue> data, String month) {
        this.data = data;
        this.month = month;
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_DATA, new ArrayList<>(data));
        arguments.putString(ARG_MONTH, month);
        setArguments(arguments);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The unchecked cast matches the ArrayList that init stores under ARG_DATA.
        data = (List<StackedBarChartView.StackBarEntryValue>) getArguments().getSerializable(ARG_DATA);
        month = getArguments().getString(ARG_MONTH);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every entry gets the same month before the chart reads them.
        for (StackedBarChartView.StackBarEntryValue value : data)
            value.setMonth(month);
        binding.cvFragmentConsumptionStackedChartView.withValues(data);
        CardView cardView = binding.cvFragmentConsumptionCardView;
        // A size of 0 with UNSPECIFIED lets the card take whatever height its content asks for, so
        // the measurement follows the chart and not the pager's current height.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        cardView.measure(measureSpec, measureSpec);
        cardHeight = cardView.getMeasuredHeight();
        Bundle bundle = new Bundle();
        bundle.putInt(CARD_HEIGHT, cardHeight);
        // Any listener for this event gets the height under CARD_HEIGHT; for example, a card
        // measuring 480 px yields a bundle with card_height 480.
        EventEmitter.getInstance().emit("change_view_pager_height", bundle);
    }

    public int getHeight() {
        return cardHeight;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_billing_pager_chart_info;
    }

    public List<StackedBarChartView.StackBarEntryValue> getData() {
        return data;
    }
}

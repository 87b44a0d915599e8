package br.com.torlalin.cleanversion.bill.v4.chart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.pallet.BillMsisdnColorPalette;
import br.com.torlalin.cleanversion.bill.v4.formatter.AxisFormatter;
import br.com.torlalin.cleanversion.bill.v4.model.ConsumptionChartData;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineScatterCandleRadarDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Combined chart with one consumption line per msisdn plus a scatter layer of added-package icons.
 * Call setData, and optionally setAxisFormatter, then setupChart. Nothing is built while data is
 * null.
 */
public class ConsumptionLineChart extends CombinedChart {

    /**
     * Max number of [Y-axis] labels - the API internally may choose a lower
     * number in order to maximize use of the chart range.
     */
    private static final int MAX_YAXIS_LABELS = 4;

    /**
     * Max number of visible values on screen.
     */
    private static final int MAX_VISIBLE_VALUE = 500;

    private BillMsisdnColorPalette colorPallet = new BillMsisdnColorPalette();
    private GestureDetectorCompat gestureDetector;
    private ConsumptionChartData data;
    private AxisFormatter axisFormatter;
    private float dashLength;

    public ConsumptionLineChart(Context context) {
        super(context);
    }

    public ConsumptionLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConsumptionLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overloads the chart's own setData. It only stores the source and builds nothing until
     * setupChart runs.
     */
    public void setData(ConsumptionChartData data) {
        this.data = data;
    }

    public void setAxisFormatter(AxisFormatter axisFormatter) {
        this.axisFormatter = axisFormatter;
    }

    public void setupChart() {
        if (data == null) {
            return;
        }

        // Must be read before the data sets are built, because enableHighlightIndicator uses it.
        dashLength = getResources().getDimension(R.dimen.cv_fragment_sms_consumption_chart_highlight);

        CombinedData combinedData = new CombinedData();
        combinedData.setData(getConsumptionData());
        combinedData.setData(getAddedPackages());

        setData(combinedData);
        getAxisRight().setEnabled(false);
        setDescription(null);
        getLegend().setEnabled(false);
        setDoubleTapToZoomEnabled(false);
        setPinchZoom(false);
        setScaleEnabled(false);
        setMaxVisibleValueCount(MAX_VISIBLE_VALUE);
        setupAxis();

        // Avoid x-axis labels partially cut.
        setExtraBottomOffset(3f);

        invalidate();

    }

    public void disableHighlight() {
        // The highlight does not have an API to disable, it automatically disable itself
        // when called with the callback method as [null].
        highlightValue(null);
    }

    public void setHighlightListener(@NonNull final ChartHighlightListener listener) {
        setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                listener.onHighlightSelected((long) e.getX());
            }

            @Override
            public void onNothingSelected() {
                listener.onUnselected();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Enable us to catch the [single tap up event] in order to enable the highlight value.
        if (gestureDetector == null) {
            // Created on the first touch; the listener reads a dimension from this chart's
            // resources.
            gestureDetector = new GestureDetectorCompat(getContext(), new ChartGestureListener(this));
        }

        // The detector goes first. When it consumes a repeated tap near a shown highlight, the
        // chart's own tap handling never sees that tap.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public boolean isHighlightSelected() {
        // Null or empty both mean nothing is highlighted.
        return getHighlighted() != null && getHighlighted().length > 0;
    }

    private LineData getConsumptionData() {
        LineData lineData = new LineData();

        for (ConsumptionChartData.LineData data : this.data.getLineDataList()) {
            List<Entry> entries = new ArrayList<>();
            for (ConsumptionChartData.ConsumptionChartEntry point : data.getConsumptionEntries()) {
                entries.add(new Entry(point.getTimeInSeconds(), point.getValue()));
            }

            // Lines with no points are left out, so there can be fewer data sets than lines.
            if (!entries.isEmpty()) {
                // Entries are sorted by their X value before being added to the data set.
                Collections.sort(entries, new EntryXComparator());
                lineData.addDataSet(getLineDataSet(entries, data));
            }
        }

        return lineData;
    }

    private LineDataSet getLineDataSet(List<Entry> entries, ConsumptionChartData.LineData data) {
        // The label is never shown because the legend is disabled. The color is looked up by
        // msisdn.
        LineDataSet dataSet = new LineDataSet(entries, "Line " + data.getMsisdn());
        dataSet.setColor(colorPallet.get(data.getMsisdn()));
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setLineWidth(2);

        enableHighlightIndicator(dataSet);

        return dataSet;
    }

    private void enableHighlightIndicator(LineScatterCandleRadarDataSet dataSet) {
        // Dashed vertical highlight line; line length and space use the same dimension.
        dataSet.enableDashedHighlightLine(dashLength, dashLength, 0f);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setHighlightLineWidth(2f);
        dataSet.setHighLightColor(ContextCompat.getColor(getContext(), R.color.chart_highlight));
    }

    private ScatterData getAddedPackages() {
        List<ConsumptionChartData.LineData> dataList = data.getLineDataList();
        Drawable icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_packaged_added);
        List<Entry> entries = new ArrayList<>();
        for (ConsumptionChartData.LineData data : dataList) {
            for (ConsumptionChartData.ConsumptionChartEntry point : data.getPackages()) {
                // The package markers of all lines go into one set, each at Y 0 with the same
                // icon.
                entries.add(new Entry(point.getTimeInSeconds(), 0f, icon));
            }
        }

        // With no packages, no scatter layer is added.
        if (entries.isEmpty())
            return null;

        // Entries are sorted by their X value before being added to the data set.
        Collections.sort(entries, new EntryXComparator());

        ScatterDataSet scatterDataSet = new ScatterDataSet(entries, "packages");

        // Remove the default shape, so only the icon is drawn.
        scatterDataSet.setScatterShapeSize(0f);

        // Remove tooltip information.
        scatterDataSet.setDrawValues(false);

        // Offset to set the icon on top of the base line (value 0).
        scatterDataSet.setIconsOffset(new MPPointF(0, 7f));

        ScatterData scatterData = new ScatterData();
        scatterData.addDataSet(scatterDataSet);

        // Package markers get the same dashed highlight as line points.
        enableHighlightIndicator(scatterDataSet);

        return scatterData;
    }

    private void setupAxis() {
        YAxis leftAxis = getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.chart_axis_text));
        leftAxis.setAxisMinimum(0f);
        // Granularity 1 keeps the automatic Y labels on whole units.
        leftAxis.setGranularity(1f);

        // Avoid the [left-axis] display the first value bellow 4, this 4 is in accordance
        // with the value set in [leftAxis.setLabelCount()].
        float maximumValue = data.getMaximumValue();
        // From 4 upward, exactly four labels are forced, evenly spaced from 0 to the maximum (max
        // 12 gives 0, 4, 8, 12). Below 4, four forced labels would land on fractions, so the
        // library picks the range and the count.
        if (maximumValue >= 4f) {
            leftAxis.setLabelCount(MAX_YAXIS_LABELS, true);
            leftAxis.setAxisMaximum(maximumValue);
        }


        XAxis xAxis = getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.chart_axis_text));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Forces five evenly spaced labels across the X range.
        xAxis.setLabelCount(5, true);
        xAxis.setYOffset(12f);

        // The formatters are applied only to the axes.
        if (axisFormatter != null) {
            leftAxis.setValueFormatter(axisFormatter.getYAxisFormatter());
            xAxis.setValueFormatter(axisFormatter.getXAxisFormatter());
        }
    }
}

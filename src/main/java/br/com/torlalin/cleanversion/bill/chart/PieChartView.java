/*
 * Draws a donut chart of consumption. withValues copies the summaries, adds a single placeholder
 * slice when the list is empty, and converts each used amount to degrees. onMeasure fixes the
 * square drawing area that onDraw needs. onDraw paints the slices clockwise from the bottom,
 * covers the centre with a white circle and writes the optional amount text over it. Slice colours
 * come from BillCategoryColorPalette by position or from BillMsisdnColorPalette by key.
 */
package br.com.torlalin.cleanversion.bill.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import br.com.torlalin.cleanversion.bill.pallet.BillCategoryColorPalette;
import br.com.torlalin.cleanversion.bill.pallet.BillMsisdnColorPalette;
import br.com.torlalin.cleanversion.bill.v3.model.ConsumptionSummary;
import br.com.torlalin.cleanversion.bill.v3.model.ConsumptionSummaryType;
import br.com.torlalin.cleanversion.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PieChartView extends View {

    private static final int START_ANGLE = 90;
    /**
     * This is START_ANGLE plus a full turn, and onDraw stretches the last slice so that it ends
     * here.
     */
    private static final int MAXIMUM_VALUE = 450;
    private static final int AMOUNT_TEXT_FONT_SIZE = 12;
    private static final Float INSET_CIRCLE_FACTOR = 3f;

    /**
     * Degrees per slice, matched by index with summaries. The array is empty until withValues
     * runs, so onDraw draws no slices before then.
     */
    private Float[] values = new Float[0];
    private RectF drawingArea;
    private Paint mPaint;
    private Float areaSize;
    private String amount;
    private List<ConsumptionSummary> summaries;

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Converts each used amount into degrees of a 360 circle. For example, 30 and 90 give 90° and
     * 270°. If the total comes to 0, the raw values are returned unscaled.
     */
    private Float[] reduceData(List<ConsumptionSummary> values) {
        Float[] reducedValues = new Float[values.size()];
        for (int i = 0; i < values.size(); i++) {
            reducedValues[i] = values.get(i).getUsed();
        }

        float total = 0;
        for (ConsumptionSummary value : values) {
            total += value.getUsed();
        }

        if (total == 0) {
            return reducedValues;
        }

        for (int i = 0; i < values.size(); i++) {
            int fullValue = 360;
            reducedValues[i] = (reducedValues[i] / total) * fullValue;
        }

        return reducedValues;
    }

    public PieChartView withValues(List<ConsumptionSummary> values) {
        // Copying the list means the placeholder added by checkIfEmpty never lands in the caller's
        // list, and later changes to that list do not shift the slices.
        this.summaries = new ArrayList<>(values);
        checkIfEmpty(this.summaries);
        this.values = reduceData(summaries);
        return this;
    }

    private void checkIfEmpty(List<ConsumptionSummary> summaries) {
        if (summaries.isEmpty()) {
            // A single placeholder with a used amount of 1 becomes 360 degrees, so an empty list
            // still draws a full ring.
            ConsumptionSummary summary = new ConsumptionSummary(ConsumptionSummaryType.CATEGORY, "", "");
            summary.addUsed(1f);
            summaries.add(summary);
        }
    }

    public PieChartView withAmountText(String amount) {
        this.amount = amount;
        return this;
    }

    public PieChartView withColorPalette() {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int startAngle = START_ANGLE;
        for (int i = 0; i < this.values.length; i++) {
            ConsumptionSummary summary = this.summaries.get(i);
            // Each slice starts after the truncated degrees of the previous slice but sweeps its
            // own rounded-up degrees. Neighbouring arcs can therefore overlap by at most one
            // degree but never leave a gap.
            int currSweepAngle = (int) Math.ceil(values[i]);
            if (i > 0) {
                startAngle += this.values[i - 1].intValue();
            }
            // Stretch the last slice so the pie closes at START_ANGLE + 360
            if (i == this.values.length - 1) {
                int leftValue = startAngle + currSweepAngle;
                // When all amounts are 0, the values stay at zero and every slice starts at 90, so
                // this step gives the last slice the whole 360 degrees.
                if (leftValue < MAXIMUM_VALUE) {
                    currSweepAngle += MAXIMUM_VALUE - leftValue;
                }
            }
            // mPaint is shared with the inset circle and the amount text, so its colour is set
            // again for every slice.
            mPaint.setColor(getSliceColor(summary, i));
            canvas.drawArc(drawingArea, startAngle, currSweepAngle, true, mPaint);
        }

        drawInsetCircle(canvas);
        drawAmountText(canvas);
    }

    private int getSliceColor(ConsumptionSummary summary, int index) {
        // Category slices are coloured by their position in the list and other types by their key.
        // A new palette object is created on each call.
        if (summary.getType() == ConsumptionSummaryType.CATEGORY) {
            return new BillCategoryColorPalette().get(index);
        } else {
            return new BillMsisdnColorPalette().get(summary.getKey());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Float height = (float) MeasureSpec.getSize(heightMeasureSpec);
        Float width = (float) MeasureSpec.getSize(widthMeasureSpec);
        // The chart is a square whose side is the smaller of width and height, placed at the left
        // edge and centred vertically. Width 400 and height 300 give (0, 0, 300, 300), and width
        // 300 and height 400 give (0, 50, 300, 350).
        this.areaSize = Math.min(height, width);
        Float heightFactor = height / 2;
        Float widthFactor = this.areaSize / 2;
        this.drawingArea = new RectF(
                widthFactor - widthFactor,
                heightFactor - widthFactor,
                widthFactor + widthFactor,
                heightFactor + widthFactor);
    }

    private void drawAmountText(Canvas canvas) {
        // Without amount text, only the ring is drawn.
        if (amount == null) {
            return;
        }
        this.mPaint.setColor(Color.parseColor("#595959"));
        this.mPaint.setTextSize(ViewUtils.dpToPx(getContext(), AMOUNT_TEXT_FONT_SIZE));
        Rect bounds = new Rect();
        this.mPaint.getTextBounds(amount, 0, this.amount.length(), bounds);
        float widthFactor = (float) (bounds.width()) / 2;
        float heightFactor = (float) (bounds.height()) / 2;
        // Shifting left by half the text width and moving the baseline down by half its height
        // puts the text's bounding box roughly in the middle of the ring.
        canvas.drawText(this.amount, drawingArea.centerX() - widthFactor, drawingArea.centerY() + heightFactor, this.mPaint);
    }


    private void drawInsetCircle(final Canvas canvas) {
        mPaint.setColor(Color.WHITE);
        // A radius of a third of the side, against an outer radius of half the side, leaves a
        // ring. For a side of 300, the hole has radius 100 against 150.
        canvas.drawCircle(drawingArea.centerX(), drawingArea.centerY(), areaSize / INSET_CIRCLE_FACTOR, mPaint);
    }
}

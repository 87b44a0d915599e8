/*
 * Represents one bill as a point on a line chart. It exposes the bill's total, month title and
 * payment status, and tests touches against a square around its coordinates. Once calcPathFrom has
 * run, it holds the filled area and the stroke paint for the segment from a previous point down to
 * a baseline. The static helpers scan a list of points for the largest and smallest totals.
 */
package br.com.torlalin.cleanversion.bill.chart;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import br.com.torlalin.cleanversion.bill.model.DetailedBill;
import br.com.torlalin.cleanversion.bill.viewutils.CanvasUtil;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.util.DateUtils;

import java.util.List;

public class BillChartPoint extends Point {

    private Path path;
    private DetailedBill bill;

    private Paint paintFillPath;
    private Paint paintStrokePath;


    public BillChartPoint(float x, float y) {
        super(x, y);
    }

    /**
     * Coordinates stay null here until setX and setY are called, and getX and getY unbox them, so
     * reading them earlier throws a NullPointerException.
     */
    public BillChartPoint(DetailedBill bill) {
        this.bill = bill;
    }


    /**
     * Returns the largest bill total. It starts at 0, so an empty list gives 0.
     */
    public static Float maxValue(List<BillChartPoint> points) {
        float max = 0;
        for (BillChartPoint point : points) {
            if (max < point.getOriginalValue()) {
                max = point.getOriginalValue();
            }
        }
        return max;
    }

    /**
     * The minimum starts at Float.MAX_VALUE, so an empty list returns that value, and points
     * without a bill count as 0.
     */
    public static Float minValue(List<BillChartPoint> points) {
        Float min = Float.MAX_VALUE;
        for (BillChartPoint point : points) {
            if (min > point.getOriginalValue()) {
                min = point.getOriginalValue();
            }
        }
        return min;
    }

    /**
     * The hit box is 200 by 200 around the point, with strict bounds. For a point at (50, 50), a
     * touch at x 149 is inside and a touch at x 150 is not.
     */
    public boolean isInside(float tx, float ty) {
        float padding = 100;
        float top = this.y - padding;
        float bottom = this.y + padding;
        float left = this.x - padding;
        float right = this.x + padding;
        return right > tx && left < tx &&
                bottom > ty && top < ty;
    }

    public String getTitle() {
        return bill != null ? DateUtils.formatMonthText(bill.getDueDate()) : "";
    }

    public Float getOriginalValue() {
        return bill == null ? Float.valueOf(0f) : bill.getTotalValue();
    }

    /**
     * Needs a bill, because it reads the payment status without a null check. An OVERDUE status
     * becomes OVERDUE_WARNING only while the feature flag is on.
     */
    public ChartPointStatus status() {

        if (bill.getPaymentStatus().equals(ChartPointStatus.OVERDUE) && isWarningColorTestEnabled()) {
            return ChartPointStatus.OVERDUE_WARNING;
        }

        return bill.getPaymentStatus();
    }

    private boolean isWarningColorTestEnabled() {
        return FeatureFlagInteractor.isFeatureFlagEnabled("test.claro.friendly.warning.color");
    }

    @Override
    public String toString() {
        return "BillChartPoint{ 'x'=" + x + ", 'y'=" + y + '}';
    }

    /**
     * Must run before path(), pathFillPaint() or pathStrokePaint(), which return null until then;
     * it returns this so calls can be chained.
     */
    public BillChartPoint calcPathFrom(final Point startPoint, final Float baseLine) {
        path = CanvasUtil.me().calcPath(baseLine, startPoint, this);
        Float startY = Math.min(startPoint.getY(), this.getY());
        // The gradient begins halfway between the higher of the two points (the smaller y) and the
        // baseline. With start y 40, this y 100 and baseline 200, it runs from y 120 to 200 and
        // fades from translucent white (alpha 200) to fully transparent.
        Float gradientStartY = startY + (baseLine - startY) / 2;
        paintFillPath = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFillPath.setStyle(Paint.Style.FILL);
        int lowerColor = Color.argb(200, 255, 255, 255);
        paintFillPath.setShader(new LinearGradient(0, gradientStartY, 0, baseLine,
                lowerColor, 0, Shader.TileMode.CLAMP));

        paintStrokePath = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintStrokePath.setStrokeWidth(CanvasUtil.me().convertDpToPixel(1f));
        paintStrokePath.setColor(lowerColor);
        paintStrokePath.setStyle(Paint.Style.STROKE);
        return this;
    }

    public DetailedBill getBill() {
        return bill;
    }

    public Path path() {
        return this.path;
    }

    public Paint pathFillPaint() {
        return this.paintFillPath;
    }

    public Paint pathStrokePaint() {
        return this.paintStrokePath;
    }
}

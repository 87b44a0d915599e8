/*
 * Draws a fixed placeholder line chart in loading colours: a filled area under seven hard-coded
 * points, a line through them and a dot on each. onMeasure converts the points from data units to
 * pixels just once, using the root view's width split into five columns, and builds the fill path.
 * onDraw only invalidates until space is set, and it invalidates again after every draw, so the
 * view keeps redrawing.
 */
package br.com.torlalin.cleanversion.bill.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.viewutils.CanvasUtil;
import br.com.torlalin.cleanversion.bill.viewutils.PaintUtil;

import java.util.ArrayList;
import java.util.List;

public class StubLineChart extends View {
    /**
     * Five columns. Points at x -1 and 5 land half a column beyond the left and right edges, so
     * the line runs off both sides.
     */
    private static final int VISIBLE_POINTS = 5;
    private final Float paddingY;
    /**
     * Converted in place by convertDataToPoints; the path != null guard keeps that from happening
     * twice.
     */
    private List<BillChartPoint> points = new ArrayList<>();
    private Float height;
    private Float width;
    private Float space;
    private Path path;
    private Paint paintLine;
    private Paint pathPaint;


    public StubLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        CanvasUtil.setContext(context);

        PaintUtil.setStrokeWidth(CanvasUtil.me().convertDpToPixel(2.5f).intValue());

        paddingY = CanvasUtil.me().convertDpToPixel(40f);

        points.add(new BillChartPoint(-1f, 1f));
        points.add(new BillChartPoint(0f, 2f));
        points.add(new BillChartPoint(1f, 1f));
        points.add(new BillChartPoint(2f, 3f));
        points.add(new BillChartPoint(3f, 1f));
        points.add(new BillChartPoint(4f, 2f));
        points.add(new BillChartPoint(5f, 1f));


        pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pathPaint.setStyle(Paint.Style.FILL);
        pathPaint.setColor(getResources().getColor(R.color.billing_loading_background));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // space stays null until onMeasure sees a root view with a positive width, so drawing is
        // retried.
        if (space == null || space < 0) {
            invalidate();
            return;
        }

        // The line, the fill and the dots are drawn in that order, so the dots sit on top.
        CanvasUtil.me().drawLines(canvas, points, paint());
        drawPath(canvas);
        drawAllCircles(canvas);
        invalidate();
    }

    @NonNull
    private Paint paint() {
        // Created once and cached on the first draw.
        if (paintLine != null) {
            return paintLine;
        }

        paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintLine.setColor(getResources().getColor(R.color.billing_loading_darkColor));
        paintLine.setStrokeWidth(CanvasUtil.me().convertDpToPixel(2.5f).intValue());

        return paintLine;
    }

    private void drawAllCircles(Canvas canvas) {
        Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
        circle.setStyle(Paint.Style.FILL_AND_STROKE);
        circle.setColor(getContext().getResources().getColor(R.color.billing_loading_darkColor));

        for (BillChartPoint point : points) {
            drawCircle(canvas, point, circle);
        }
    }

    private void drawPath(Canvas canvas) {
        if (points.isEmpty()) {
            return;
        }

        canvas.drawPath(path, pathPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the root view's width, not the spec width; before the root is laid out this is 0
        // and nothing is computed.
        int measuredWidth = getRootView().getWidth();

        // Once path exists, later passes return here with only super.onMeasure's dimension.
        if (measuredWidth < 1 || path != null) {
            return;
        }

        height = ((float) MeasureSpec.getSize(heightMeasureSpec));
        width = (float) measuredWidth;

        // E.g. a width of 1000 gives space 200, and point x 2 maps to 2 * 200 + 100 = 500.
        space = width / VISIBLE_POINTS;
        convertDataToPoints(points, space, height);

        path = calculatePaths();
        setMeasuredDimension(width.intValue(), height.intValue());
    }

    private Path calculatePaths() {
        final Path path = new Path();
        // Outlines the area under the line: bottom-right, bottom-left, then through each point
        // from left to right, and back to bottom-right.
        path.moveTo(width, height);
        path.lineTo(0f, height);

        for (int i = 0; i < points.size(); i++) {
            BillChartPoint point = points.get(i);
            path.lineTo(point.getX(), point.getY());
        }

        path.lineTo(width, height);
        return path;
    }

    private void convertDataToPoints(List<BillChartPoint> points, Float widthPart, Float height) {

        for (BillChartPoint point : points) {

            Float pointValue = point.getY();
            // y comes from CanvasUtil, which is given the height, the value, VISIBLE_POINTS and
            // -1.
            Float yPos = CanvasUtil.me().discoverYScreenPoint(height, pointValue, (float) VISIBLE_POINTS, -1f);

            point.setX(point.getX() * widthPart + (widthPart / 2))
                    .setY(addPaddingY(height, yPos));
        }
    }

    /**
     * Pulls points away from the edges. With paddingY 40 and height 200, y 30 becomes 70 and y 180
     * (past 200 - 40 + 10 = 170) becomes 140; y 100 stays.
     */
    private Float addPaddingY(Float height, Float yPos) {
        Float y = yPos;

        if (y < paddingY) {
            y += paddingY;
        } else if (y > height - paddingY + CanvasUtil.me().convertDpToPixel(10f)) {
            y -= paddingY;
        }

        return y;
    }

    /**
     * Skips null points and draws a dot of 5dp radius at the point's pixel position.
     */
    public void drawCircle(Canvas canvas, BillChartPoint point, Paint circleColor) {
        if (point == null) return;
        Integer radius = CanvasUtil.me().convertDpToPixel(5f).intValue();
        canvas.drawCircle(point.getX(), point.getY(), radius, circleColor);
    }
}

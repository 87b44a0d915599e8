package br.com.torlalin.cleanversion.bill.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import br.com.torlalin.cleanversion.bill.viewutils.CanvasUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Line of the bill totals, one point per bill in due-date order, inside a horizontal scroll. The
 * screen width holds five slots; two empty slots lead and trail the points so that scrolling by
 * calcScroll puts any point in the middle slot, under the same page title of the tab strip.
 */
public class LineChart extends View {

    private static final int VISIBLE_POINTS = 5;
    private static final int EMPTY_SLOTS = 2;

    private final List<BillChartPoint> points = new ArrayList<>();
    private final Float paddingY;
    private Float space;
    private Paint paintLine;
    private Paint paintCircle;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        CanvasUtil.setContext(context);
        paddingY = CanvasUtil.me().convertDpToPixel(40f);

        paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintLine.setColor(Color.WHITE);
        paintLine.setStrokeWidth(CanvasUtil.me().convertDpToPixel(2.5f));

        paintCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintCircle.setStyle(Paint.Style.FILL);
        paintCircle.setColor(Color.WHITE);
    }

    /**
     * Replaces the points; the list returned by getPoints stays the same object. The slot width
     * (a fifth of the screen) is kept, so calcScroll answers right away for the new points.
     */
    public void setData(List<BillChartPoint> data) {
        points.clear();
        points.addAll(data);
        requestLayout();
        invalidate();
    }

    public List<BillChartPoint> getPoints() {
        return points;
    }

    public BillChartPoint position(int position) {
        if (position < 0 || position >= points.size()) return null;
        return points.get(position);
    }

    /** Scroll offset that centres the point of the given page; null before the first measure or out of range. */
    public Integer calcScroll(int position) {
        if (space == null || position < 0 || position >= points.size()) return null;
        return (int) (position * space);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        float height = MeasureSpec.getSize(heightMeasureSpec);
        space = (float) screenWidth / VISIBLE_POINTS;
        int width = (int) (space * (points.size() + EMPTY_SLOTS * 2));
        convertDataToPoints(height);
        setMeasuredDimension(Math.max(width, screenWidth), (int) height);
    }

    private void convertDataToPoints(float height) {
        if (points.isEmpty()) return;
        Float max = BillChartPoint.maxValue(points);
        Float min = BillChartPoint.minValue(points);
        for (int i = 0; i < points.size(); i++) {
            BillChartPoint point = points.get(i);
            Float yPos = CanvasUtil.me().discoverYScreenPoint(height - 2 * paddingY, point.getOriginalValue(), max, min);
            point.setX((i + EMPTY_SLOTS) * space + space / 2).setY(yPos + paddingY);
        }
        for (int i = 1; i < points.size(); i++) {
            points.get(i).calcPathFrom(points.get(i - 1), height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (space == null || points.isEmpty()) return;

        for (int i = 1; i < points.size(); i++) {
            BillChartPoint point = points.get(i);
            if (point.path() != null) {
                canvas.drawPath(point.path(), point.pathFillPaint());
            }
        }
        CanvasUtil.me().drawLines(canvas, points, paintLine);
        float radius = CanvasUtil.me().convertDpToPixel(5f);
        for (BillChartPoint point : points) {
            canvas.drawCircle(point.getX(), point.getY(), radius, paintCircle);
        }
    }
}

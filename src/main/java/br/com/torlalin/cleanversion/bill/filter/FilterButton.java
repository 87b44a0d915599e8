/*
 * CleanButton variant showing a filter icon on the left and a fixed bold label. When filtersActive
 * is non-zero, a white circle near the right edge shows the count in the orange colour. Width and
 * height come straight from the measure spec on every pass, with translateY added to the measured
 * height. setFiltersActive changes the count and redraws.
 */
package br.com.torlalin.cleanversion.bill.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.viewutils.CanvasUtil;

public class FilterButton extends CleanButton {

    private Paint paintNumberText;
    private Integer filtersActive;

    private Integer circlePaddingRight;
    private Integer shadowPadding;
    private Integer circleRadius;
    private final Integer translateY;

    private String filterText;
    private Bitmap bitmapFilter;

    private Paint circlePaint;


    public FilterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.filtersActive = 0;
        CanvasUtil.setContext(context);
        setTextSize(14f);

        paintText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // Built from the orangeColor that the super constructor read, so the count uses the
        // button's active colour.
        paintNumberText = textPaint(orangeColor);

        circlePaddingRight = CanvasUtil.me().convertDpToPixel(5f).intValue();
        shadowPadding = CanvasUtil.me().convertDpToPixel(2f).intValue();
        circleRadius = CanvasUtil.me().convertDpToPixel(12f).intValue();
        translateY = CanvasUtil.me().convertDpToPixel(4f).intValue();

        filterText = context.getString(R.string.filter);
        bitmapFilter = BitmapFactory.decodeResource(getResources(), R.drawable.ic_filtro);

        circlePaint = CanvasUtil.me().paintBackground(Color.WHITE);
    }

    public FilterButton(Context context) {
        this(context, null);
    }

    public FilterButton(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // CleanButton's drawing, if any, lies underneath; the shadow and background here are drawn
        // over it.
        Rect rect = CanvasUtil.me().createRect(width, height);
        CanvasUtil.me().drawShadow(canvas, rect, shadowPadding, translateY);
        CanvasUtil.me().drawRoundRect(canvas, rect, paintBackground);

        //circle
        drawNumberText(canvas,
                rect.right - circleRadius - circlePaddingRight,
                rect.centerY());
        drawText(canvas, rect);

        //drawIcon
        int pTop = rect.centerY() - bitmapFilter.getHeight() / 2;
        // Same placement as CloseButton: vertically centred, with its left edge at padding plus
        // half the bitmap width.
        int pLeft = rect.left + circlePaddingRight + bitmapFilter.getWidth() / 2;

        canvas.drawBitmap(bitmapFilter,
                pLeft,
                pTop,
                circlePaint);
    }

    private void drawNumberText(Canvas canvas, Integer centerX, Integer centerY) {
        // A count of zero draws neither the circle nor the number.
        if (filtersActive == 0) return;
        canvas.drawCircle(centerX,
                centerY,
                circleRadius,
                circlePaint);

        String quantityTxt = filtersActive.toString();

        Float countTextSize = paintNumberText.measureText(quantityTxt);
        Rect bounds = CanvasUtil.me().calcWordBounds(paintNumberText, quantityTxt);

        // measureText centres the digits horizontally, and half their bounding height moves the
        // baseline down to centre them vertically.
        float countX = centerX - countTextSize / 2;
        float countY = bounds.height() / 2f;
        canvas.drawText(quantityTxt, countX, centerY + countY, paintNumberText);
    }

    private void drawText(Canvas canvas, Rect rect) {
        Float filterTextSize = paintText.measureText(filterText);
        Rect bounds = CanvasUtil.me().calcWordBounds(paintText, filterText);

        Float filterX = rect.centerX() - filterTextSize / 2;
        Float filterY = rect.centerY() + bounds.height() / 2f;

        // With no count the label moves right and starts a third of its width left of centre
        // instead of half. E.g. a 90 px label with centre 100 starts at 70 rather than 55.
        if (filtersActive == 0) {
            filterX = rect.centerX() - filterTextSize / 3f;
        }

        canvas.drawText(filterText, filterX, filterY, paintText);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overwrites width and height on every pass, so any size from setTextInfo is replaced by
        // the spec sizes.
        height = MeasureSpec.getSize(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, height + translateY);
    }

    /**
     * Takes effect on the next draw, which invalidate schedules.
     */
    public void setFiltersActive(Integer filtersActive) {
        this.filtersActive = filtersActive;
        invalidate();
    }
}

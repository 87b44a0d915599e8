/*
 * A toggle view that draws a rounded pill with a circle at its left end and a label beside it. The
 * circle holds either a short text or a filter icon. setTextInfo measures the label and derives
 * height, radius and width from it and the paddings; it shortens the label with three dots if too
 * wide and takes the main color from a palette keyed by the consumption summary. onMeasure reports
 * those sizes, and onDraw paints the pill, label and circle in colors chosen by the active flag,
 * which clicks toggle and offButton clears. setConsumptionSummary has to run before setTextInfo,
 * since setTextInfo reads the summary's key.
 */
package br.com.torlalin.cleanversion.bill.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.pallet.BillMsisdnColorPalette;
import br.com.torlalin.cleanversion.bill.v3.model.ConsumptionSummary;
import br.com.torlalin.cleanversion.bill.viewutils.CanvasUtil;

public class MsisdnButton extends View {

    private final Integer padding;
    private final Integer paddingBetweenText;
    private final Paint paintText;
    private final Paint paintBackground;
    private final Bitmap bitmapFilter;
    private final Integer offButtonColor;
    private final Integer offTextColor;
    private Paint strokeBackground;
    private String circleText;
    private String textInfo;
    private Rect textBounds;
    private Rect circleTextRounds;
    private Integer radius = 0;
    private Integer width = 0;
    private Integer height = 0;
    private Integer maxWidth;
    private Integer mainColor;
    private ConsumptionSummary consumptionSummary;
    private Boolean active;

    public MsisdnButton(final Context context) {
        this(context, null);
    }

    public MsisdnButton(final Context context, final AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MsisdnButton(final Context context, final AttributeSet attrs,
                        final int defStyle) {
        super(context, attrs, defStyle);
        // The context is handed to CanvasUtil before CanvasUtil.me() is used for the dp-to-pixel
        // conversions below.
        CanvasUtil.setContext(context);
        final CanvasUtil canvasUtil = CanvasUtil.me();
        final Integer textSize = canvasUtil.convertDpToPixel(12F).intValue();
        this.paintText = canvasUtil.textPaint(Color.WHITE, textSize);

        // This starting color is replaced by the palette color once setTextInfo runs.
        this.mainColor = getResources().getColor(R.color.filter_button_color);
        this.offButtonColor = getResources().getColor(R.color.off_filter_button_color);
        this.maxWidth = canvasUtil.convertDpToPixel(350F).intValue();
        this.offTextColor = getResources().getColor(R.color.off_text_filter_button_color);
        // One shared Paint serves the pill, the circle fill and the icon; defineColor recolors it
        // on every draw.
        this.paintBackground = canvasUtil.paintBackground(this.mainColor);
        this.strokeBackground = paintStroke();
        this.padding = canvasUtil.convertDpToPixel(14F).intValue();
        this.paddingBetweenText = canvasUtil.convertDpToPixel(8F).intValue();
        this.bitmapFilter = BitmapFactory.decodeResource(getResources(), R.drawable.ic_filtro_sem_nome);
        this.active = false;
        configureClick();
    }

    private void configureClick() {
        // Each click flips the active flag and redraws, so the colors alternate between the main
        // and the off palette.
        this.setOnClickListener(clickedView -> {
            if (this.active) {
                this.active = false;
                invalidate();
                return;
            }
            this.active = true;
            invalidate();
        });
    }

    @NonNull
    private Paint paintStroke() {
        final Paint strokeBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokeBackground.setStyle(Paint.Style.STROKE);
        strokeBackground.setColor(Color.WHITE);
        strokeBackground.setStrokeWidth(CanvasUtil.me().convertDpToPixel(3F));
        return strokeBackground;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // textBounds is set only by setTextInfo (or a prior draw), so nothing is painted until a
        // non-null label has been given.
        if (textBounds == null) {
            return;
        }
        final Rect rect = CanvasUtil.me().createRect(width, height);
        defineColor();
        CanvasUtil.me().drawRoundRect(canvas, rect, paintBackground);
        drawCenterText(canvas, rect);
        drawCircleText(canvas, rect);
    }

    private void drawCenterText(final Canvas canvas, final Rect rect) {
        textBounds = CanvasUtil.me().calcWordBounds(paintText, textInfo);
        textBounds = CanvasUtil.me().putRectToCorner(textBounds);
        // The label starts past the circle's diameter (height) plus a gap; with height 48 and gap
        // 8 on a left edge of 0, x is 56.
        final float x = rect.left + height + paddingBetweenText;
        // A third of the text height is added to the vertical center as the baseline offset; a 15
        // px tall text puts the baseline 5 px below center.
        final int middleHeightText = (textBounds.height() / 3);
        final float y = rect.centerY() + middleHeightText;
        canvas.drawText(textInfo, x, y, paintText);
    }

    private void defineColor() {
        if (active) {
            this.paintBackground.setColor(mainColor);
            this.paintText.setColor(Color.WHITE);
        } else {
            this.paintBackground.setColor(offButtonColor);
            this.paintText.setColor(offTextColor);
        }
    }

    private void drawCircleText(final Canvas canvas, final Rect rect) {
        // The center sits one radius in from the left edge, so the circle touches the pill's left
        // side.
        final int centerX = rect.left + radius;
        final int centerY = rect.centerY();
        canvas.drawCircle(centerX, centerY, radius, paintBackground);
        // The same circle is drawn twice: filled with the background color, then outlined by the 3
        // dp white stroke.
        canvas.drawCircle(centerX, centerY, radius, strokeBackground);
        // Without circle text, the filter icon is drawn centred in the circle
        if (circleText == null) {
            final float left = centerX - (bitmapFilter.getWidth() / 2);
            final float top = centerY - (bitmapFilter.getHeight() / 2);
            canvas.drawBitmap(bitmapFilter, left, top, paintBackground);
            return;
        }
        circleTextRounds = CanvasUtil.me().calcWordBounds(paintText, circleText);
        final float left = centerX - circleTextRounds.width() / 2;
        // drawText takes a baseline, so half the text height is added to drop the text to the
        // circle's middle.
        final float top = centerY + circleTextRounds.height() / 2;
        canvas.drawText(circleText, left, top, paintText);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes computed by setTextInfo are kept; only while they are still zero are they taken
        // from the measure specs, with the width widened by the height.
        if (height <= 0) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        if (width <= 0) {
            width = MeasureSpec.getSize(widthMeasureSpec) + height;
        }
        setMeasuredDimension(width, height);
    }

    public MsisdnButton setTextInfo(final String textInfo) {
        if (textInfo == null) {
            return this;
        }
        this.textInfo = textInfo;
        textBounds = CanvasUtil.me().calcWordBounds(paintText, this.textInfo);
        // Example: text 20 px tall and padding 14 give height 48 and radius 24; with a gap of 8,
        // constantSize is 28+24+16=68, so a 100 px wide text gives width 168.
        this.height = this.textBounds.height() + (this.padding * 2);
        this.radius = this.height / 2;
        final Integer constantSize = (this.padding * 2) + this.radius + (this.paddingBetweenText * 2);
        this.width = textBounds.width() + constantSize;
        // Text too wide: ellipsize it and recompute the width
        if (this.width > this.maxWidth) {
            // The label is cut to fit the space left after the fixed parts, so the final width
            // stays near maxWidth.
            this.textInfo = CanvasUtil.me().addThreeDots(paintText, this.textInfo, this.maxWidth - constantSize);
            textBounds = CanvasUtil.me().calcWordBounds(this.paintText, this.textInfo);
            this.width = textBounds.width() + constantSize;
        }
        this.mainColor = new BillMsisdnColorPalette().get(this.consumptionSummary.getKey());
        requestLayout();
        invalidate();
        return this;
    }

    public MsisdnButton setCircleText(final String circleText) {
        if (circleText == null) {
            return this;
        }
        this.circleText = circleText;
        // drawCircleText measures the circle text again on each draw, so this value is refreshed
        // there too.
        circleTextRounds = CanvasUtil.me().calcWordBounds(paintText, this.circleText);
        requestLayout();
        invalidate();
        return this;
    }

    public Boolean isActive() {
        return this.active;
    }

    public ConsumptionSummary getConsumptionSummary() {
        return this.consumptionSummary;
    }

    public MsisdnButton setConsumptionSummary(final ConsumptionSummary consumptionSummary) {
        this.consumptionSummary = consumptionSummary;
        return this;
    }

    /**
     * Unlike a click, this always leaves the button off and redraws it in the off colors.
     */
    public void offButton() {
        this.active = false;
        invalidate();
    }
}

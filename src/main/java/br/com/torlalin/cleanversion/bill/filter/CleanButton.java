/*
 * Hand-drawn toggle button: a rounded rectangle with centred text, in the orange colour with white
 * text when active and in the off colours when inactive. A click flips active and redraws, and
 * offButton forces it off. setTextInfo sizes the button from its text plus 14dp padding per side,
 * shortening text wider than 350dp. onMeasure uses spec sizes only while width or height is still
 * zero. Subclasses reuse its protected fields and paints.
 */
package br.com.torlalin.cleanversion.bill.filter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.v3.model.ConsumptionSummary;
import br.com.torlalin.cleanversion.bill.viewutils.CanvasUtil;

public class CleanButton extends View {

    protected String textInfo;
    protected Integer width;
    protected Integer height;
    protected Rect textBounds;
    protected Paint paintText;
    protected Integer textSize;
    protected Integer orangeColor;
    protected Integer offButtonColor;
    protected Integer offTextColor;
    protected Paint paintBackground;
    protected Integer padding;
    protected Integer maxWidth;
    private Boolean active;
    private ConsumptionSummary consumptionSummary;

    public CleanButton(Context context) {
        this(context, null);
    }

    public CleanButton(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CleanButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CanvasUtil.setContext(context);

        // Zero means unsized, so onMeasure uses the spec sizes until setTextInfo sets real ones.
        width = height = 0;
        textSize = CanvasUtil.me().convertDpToPixel(12f).intValue();
        orangeColor = getResources().getColor(R.color.filter_button_color);
        offButtonColor = getResources().getColor(R.color.off_filter_button_color);
        offTextColor = getResources().getColor(R.color.off_text_filter_button_color);
        paintBackground = CanvasUtil.me().paintBackground(orangeColor);
        paintText = textPaint();
        padding = CanvasUtil.me().convertDpToPixel(14f).intValue();
        active = false;
        maxWidth = CanvasUtil.me().convertDpToPixel(350f).intValue();
        configureClick();
    }

    private void configureClick() {
        setOnClickListener(v -> {
            if (active) {
                active = false;
                invalidate();
            } else {
                active = true;
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setTextInfo has been called, which also sets the textBounds used
        // below.
        if (textInfo == null) return;

        Rect rect = CanvasUtil.me().createRect(width, height);
        // Colours go onto the shared paints each draw, so this must come before the draws that use
        // them.
        defineColor();
        CanvasUtil.me().drawRoundRect(canvas, rect, paintBackground);

        // x centres the text, e.g. centreX 60 and text width 40 give 40; y is the baseline, half
        // the text height below centre.
        float x = rect.centerX() - textBounds.width() / 2f;
        float y = rect.centerY() + textBounds.height() / 2f;
        canvas.drawText(textInfo, x, y, paintText);
    }

    private void defineColor() {
        if (active) {
            paintBackground.setColor(orangeColor);
            paintText.setColor(Color.WHITE);
        } else {
            paintBackground.setColor(offButtonColor);
            paintText.setColor(offTextColor);
        }
    }

    protected Paint textPaint() {
        return CanvasUtil.me().textPaint(Color.WHITE, textSize);
    }

    protected Paint textPaint(Integer color) {
        return CanvasUtil.me().textPaint(color, textSize);
    }

    /**
     * Takes dp and updates paintText if it exists; the current width is not recomputed until
     * setTextInfo runs.
     */
    protected void setTextSize(float textSize) {
        this.textSize = CanvasUtil.me().convertDpToPixel(textSize).intValue();
        if (paintText != null) {
            paintText.setTextSize(this.textSize);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (height <= 0) height = MeasureSpec.getSize(heightMeasureSpec);
        if (width <= 0) width = MeasureSpec.getSize(widthMeasureSpec);

        setMeasuredDimension(width, height);
    }

    public CleanButton setTextInfo(String textInfo) {
        this.textInfo = textInfo;

        int textWidth = (int) paintText.measureText(this.textInfo);
        // This local hides the field and holds both sides' padding, e.g. 14dp at density 1 gives
        // 28, so 100 px of text makes width 128.
        int padding = this.padding * 2;
        width = textWidth + padding;

        // Text is shortened with three dots to fit maxWidth, then measured again so the width
        // matches the shortened text.
        if (width > maxWidth) {
            this.textInfo = CanvasUtil.me().addThreeDots(paintText, this.textInfo, maxWidth);
            textWidth = (int) paintText.measureText(this.textInfo);
            width = textWidth + padding;
        }

        textBounds = CanvasUtil.me().calcWordBounds(paintText, this.textInfo);
        // Height is the text's bounding height plus the same doubled padding.
        height = textBounds.height() + padding;

        // Requests a layout so onMeasure picks up the new width and height.
        requestLayout();
        invalidate();
        return this;
    }

    public boolean isActive() {
        return active;
    }

    public ConsumptionSummary getConsumptionSummary() {
        return consumptionSummary;
    }

    /**
     * Stores the summary for callers only; drawing never reads it.
     */
    public CleanButton setConsumptionSummary(ConsumptionSummary consumptionSummary) {
        this.consumptionSummary = consumptionSummary;
        return this;
    }

    public void offButton() {
        active = false;
        invalidate();
    }
}

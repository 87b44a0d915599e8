/*
 * Fills the whole view with a horizontal gradient of a base color, through which a transparent
 * band keeps moving. The base color comes from the base_color attribute and defaults to white.
 * Each onDraw builds the gradient around the current position, advances that position and requests
 * another draw, so the effect animates for as long as the view is drawn. The width and height it
 * paints are taken from onMeasure.
 */
package br.com.torlalin.cleanversion.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.viewutils.CanvasUtil;

public class ShimmerView extends View {

    /**
     * The five stops are alpha 153 of 255 at both ends and beside the band, and 0 in the middle,
     * so the band appears as a clear gap in a 60% tint.
     */
    private final int[] shadowColors;
    private Float position;
    private Integer width = 0;
    private Integer height = 0;

    public ShimmerView(final Context context) {
        this(context, null, -1);
    }

    public ShimmerView(final Context context, final AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ShimmerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ShimmerView, 0, 0);
        final int baseTextColor = a.getColor(R.styleable.ShimmerView_base_color, Color.WHITE);
        a.recycle();
        this.shadowColors = new int[]{
                CanvasUtil.getColorWithOpacity(baseTextColor, 153),
                CanvasUtil.getColorWithOpacity(baseTextColor, 153),
                CanvasUtil.getColorWithOpacity(baseTextColor, 0),
                CanvasUtil.getColorWithOpacity(baseTextColor, 153),
                CanvasUtil.getColorWithOpacity(baseTextColor, 153)
        };
        this.position = 0F;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        final Paint shimmerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // For example, a position of 0.5 gives stops at 0, 0.2, 0.5, 0.8 and 1, which puts the
        // clear centre at half the width.
        final float[] positions = new float[]{0.0F, position - 0.3F, position, position + 0.3F, 1.0F};
        final Shader shimmerShader = new LinearGradient(
                0, 0,
                width, 0,
                shadowColors,
                positions,
                Shader.TileMode.CLAMP);
        shimmerPaint.setShader(shimmerShader);
        final Rect rect = new Rect(0, 0, width, height);
        canvas.drawRect(rect, shimmerPaint);

        updatePosition();

        // Requesting a redraw from inside onDraw keeps the animation running frame after frame.
        invalidate();
    }

    // Moves the highlight to the right and wraps it back once it has left the view
    private void updatePosition() {
        if (position <= 2) {
            // Going from -2 to just past 2 in steps of 0.05 takes about 80 frames per sweep.
            position += 0.05F;
        } else {
            position = -2F;
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These are the raw spec sizes rather than the measured dimensions, and they stay 0 until
        // the first measure, so any earlier draw paints an empty rect.
        height = View.MeasureSpec.getSize(heightMeasureSpec);
        width = View.MeasureSpec.getSize(widthMeasureSpec);
        setWillNotDraw(false);
    }
}

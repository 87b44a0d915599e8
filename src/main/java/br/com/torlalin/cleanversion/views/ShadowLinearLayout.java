/*
 * Paints a soft drop shadow behind the layout's children, inside the area bounded by the padding.
 * Each onDraw first sets the shared shadow color, strip thickness and one-pixel downward offset.
 * It then fills a translucent rounded box and surrounds it with gradient strips along the four
 * straight edges. Last, it draws radial gradients at the rounded corners, whose radii come from
 * the two setters. The shadow is drawn outside the box into the padding, so the padding must be
 * large enough to show it.
 */
package br.com.torlalin.cleanversion.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.bill.viewutils.CanvasUtil;

public class ShadowLinearLayout extends LinearLayout {

	/**
	 * These three fields are reassigned at the start of every onDraw, and every draw helper reads
	 * them, so the helpers only work after those assignments.
	 */
	private int lightShadowColor;
	private int minorSize;
	private int positionY;
	/**
	 * Corner radii are in pixels and stay zero until a setter runs; a zero radius keeps the box
	 * square and skips the corner gradients.
	 */
	private int cornerTopRadius;
	private int cornerBottomRadius;

	public ShadowLinearLayout(final Context context) {
		this(context, null);
	}

	public ShadowLinearLayout(final Context context, final AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public ShadowLinearLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// A LinearLayout, as a ViewGroup, skips onDraw by default; clearing this flag lets the
		// shadow be painted.
		setWillNotDraw(false);
		// CanvasUtil receives the context here, before onDraw calls convertDpToPixel through it.
		CanvasUtil.setContext(context);
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		// The shadow is painted in onDraw, so it lies beneath the children, which a ViewGroup
		// draws afterwards in dispatchDraw.
		super.onDraw(canvas);

		// This is black at alpha 30 of 255, about 12% opacity.
		this.lightShadowColor = Color.argb(30, 0, 0, 0);
		this.minorSize = CanvasUtil.me().convertDpToPixel(2F).intValue();
		this.positionY = 1;

		drawBox(canvas);
		drawLeftShadow(canvas);
		drawRightShadow(canvas);
		drawTopShadow(canvas);
		drawBottomShadow(canvas);

		// The corners are drawn last; each one fills the square left between two edge strips that
		// were shortened by the radius.
		drawLeftTopCorner(canvas);
		drawRightTopCorner(canvas);
		drawLeftBottomCorner(canvas);
		drawRightBottomCorner(canvas);
	}

	private void drawBox(final Canvas canvas) {
		int left = getPaddingLeft();
		int right = getWidth() - getPaddingRight();
		int top = getPaddingTop() + positionY;
		int bottom = getHeight() - getPaddingBottom() + positionY;
		GradientDrawable gd = new GradientDrawable();
		gd.setShape(GradientDrawable.RECTANGLE);
		// GradientDrawable takes x,y radius pairs clockwise from the top-left, so the first four
		// values round the top corners and the last four round the bottom ones.
		gd.setCornerRadii(new float[] { cornerTopRadius, cornerTopRadius, cornerTopRadius, cornerTopRadius,
				cornerBottomRadius, cornerBottomRadius, cornerBottomRadius, cornerBottomRadius });
		gd.setColor(this.lightShadowColor);
		gd.setBounds(left, top, right, bottom);
		gd.draw(canvas);
	}

	private void drawRightShadow(final Canvas canvas) {
		Paint rightShadowPaint;
		int left = getWidth() - getPaddingRight();
		int top = getPaddingTop() + positionY + cornerTopRadius;
		int bottom = getHeight() - getPaddingBottom() + positionY - cornerBottomRadius;
		int right = left + this.minorSize;

		// The gradient runs from transparent at x0 to the shadow color at x1, so passing the outer
		// edge first makes the strip fade outward.
		rightShadowPaint = leftToRightShader(right, left);

		canvas.drawRect(left, top, right, bottom, rightShadowPaint);
	}

	private void drawLeftShadow(final Canvas canvas) {
		Paint leftShadowPaint;
		int right = getPaddingLeft();
		int left = right - this.minorSize;
		int top = getPaddingTop() + positionY + cornerTopRadius;
		int bottom = getHeight() - getPaddingBottom() + positionY - cornerBottomRadius;

		leftShadowPaint = leftToRightShader(left, right);

		canvas.drawRect(left, top, right, bottom, leftShadowPaint);
	}

	private void drawTopShadow(final Canvas canvas) {
		Paint topShadowPaint;
		int left = getPaddingLeft() + cornerTopRadius;
		int top = getPaddingTop() - minorSize + positionY;
		int bottom = getPaddingTop() + positionY;
		int right = getWidth() - getPaddingRight() - cornerTopRadius;

		topShadowPaint = topToBottomShader(top, bottom);

		canvas.drawRect(left, top, right, bottom, topShadowPaint);
	}

	private void drawBottomShadow(final Canvas canvas) {
		Paint bottomShadowPaint;
		int left = getPaddingLeft() + cornerBottomRadius;
		int top = getHeight() - getPaddingBottom() + positionY;
		// positionY is added again here, so the bottom strip is minorSize plus one pixel tall; for
		// example, a minorSize of 4 gives 5.
		int bottom = top + minorSize + positionY;
		int right = getWidth() - getPaddingRight() - cornerBottomRadius;

		bottomShadowPaint = topToBottomShader(bottom, top);

		canvas.drawRect(left, top, right, bottom, bottomShadowPaint);
	}

	private void drawLeftBottomCorner(final Canvas canvas) {
		int left = getPaddingLeft() - minorSize;
		int top = getHeight() - getPaddingBottom() + positionY - cornerBottomRadius;
		int right = getPaddingLeft() + cornerBottomRadius;
		int bottom = getHeight() - getPaddingBottom() + minorSize + positionY;

		if (cornerBottomRadius > 0) {
			// The gradient is centred on the arc centre of the rounded corner, and its radius
			// spans the corner radius plus the strip and the offset; for example, 8 + 4 + 1 = 13.
			canvas.drawRect(left, top, right, bottom, radialGradient(right, top, cornerBottomRadius + minorSize + positionY));
		}
	}

	private void drawRightBottomCorner(final Canvas canvas) {
		int left = getWidth() - getPaddingRight() - cornerBottomRadius;
		int top = getHeight() - getPaddingBottom() + positionY - cornerBottomRadius;
		int right = getWidth() - getPaddingRight() + minorSize;
		int bottom = getHeight() - getPaddingBottom() + minorSize + positionY;

		if (cornerBottomRadius > 0) {
			canvas.drawRect(left, top, right, bottom, radialGradient(left, top, cornerBottomRadius + minorSize + positionY));
		}
	}

	private void drawLeftTopCorner(final Canvas canvas) {
		int left = getPaddingLeft() - minorSize;
		int top = getPaddingTop() - minorSize + positionY;
		int right = getPaddingLeft() + cornerTopRadius;
		int bottom = getPaddingTop() + cornerTopRadius + positionY;

		if (cornerTopRadius > 0) {
			// The top corners subtract positionY instead, so with a radius of 8 and a minorSize of
			// 4 the gradient radius is 11, two less than at the bottom.
			canvas.drawRect(left, top, right, bottom, radialGradient(right, bottom, minorSize - positionY + cornerTopRadius));
		}
	}

	private void drawRightTopCorner(final Canvas canvas) {
		int left = getWidth() - getPaddingRight() - cornerTopRadius;
		int top = getPaddingTop() - minorSize + positionY;
		int right = getWidth() - getPaddingRight() + minorSize;
		int bottom = getPaddingTop() + positionY + cornerTopRadius;

		if (cornerTopRadius > 0) {
			canvas.drawRect(left, top, right, bottom, radialGradient(left, bottom, minorSize - positionY + cornerTopRadius));
		}
	}

	/**
	 * The Integer is unboxed, so passing null throws a NullPointerException; invalidate then
	 * schedules a redraw with the new radius.
	 */
	public void setCornerTopRadius(final Integer cornerTopRadius) {
		this.cornerTopRadius = cornerTopRadius;
		invalidate();
	}

	public void setCornerBottomRadius(final Integer cornerBottomRadius) {
		this.cornerBottomRadius = cornerBottomRadius;
		invalidate();
	}

	@NonNull
	private Paint radialGradient(final int left, final int bottom, final Integer radius) {
		Paint cornerShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Each call builds a new anti-aliased paint whose gradient blends the shadow color with
		// transparent (0) at the given stops; CLAMP holds the end colors beyond them.
		cornerShadowPaint.setShader(new RadialGradient(left, bottom, radius, new int[] { lightShadowColor, 0 }, new float[] { (float) 0.85, (float) 0.1 },
				Shader.TileMode.CLAMP));
		return cornerShadowPaint;
	}

	private Paint topToBottomShader(final int y0, final int y1) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// With x fixed at 0 the gradient is vertical, running from transparent (0x00) at y0 to the
		// shadow color at y1, and it is clamped outside that span.
		paint.setShader(new LinearGradient(0, y0, 0, y1, 0x00, lightShadowColor, Shader.TileMode.CLAMP));
		return paint;
	}

	private Paint leftToRightShader(final int x0, final int x1) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new LinearGradient(x0, 0, x1, 0, 0x00, lightShadowColor, Shader.TileMode.CLAMP));
		return paint;
	}
}

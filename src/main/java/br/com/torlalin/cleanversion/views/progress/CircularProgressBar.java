/*
 * Draws a square progress ring. It has a track oval, an inner detail circle, and a foreground arc
 * swept from startAngle in proportion to progress, plus an optional bitmap riding the arc's end
 * inside two filled halo circles. The constructor reads XML attributes into fields and only then
 * builds the Paint objects from them, so setters must update both the field and its Paint.
 * onMeasure sizes the view and computes rectF and innerCircleRadius, which the drawing code only
 * reads. setProgressWithAnimation drives setProgress through an ObjectAnimator and, while the
 * animation runs, each step is reported to animationListener.
 */
package br.com.torlalin.cleanversion.views.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import br.com.torlalin.cleanversion.R;

public class CircularProgressBar extends View {

	/**
	 * Protected so that DashboardCircularProgress, in the same package, can register itself
	 * directly.
	 */
	protected CircularProgressBarAnimationListener animationListener;

	private Paint backgroundPaint;
	private Paint foregroundPaint;
	private Paint innerCirclePaint;
	private Paint imagePaint;
	private Paint iconCirclePaint;

	private Bitmap image;

	private float progress = 0;
	private float maxProgress = 100;
	private float strokeWidth = 7;
	private float backgroundStrokeWidth = 4;
	private float innerCircleStrokeWidth = 4;
	private float paddingFromBackground = 2;
	/**
	 * Stays 0 until onMeasure derives it from the rectangle width, the background stroke and
	 * paddingFromBackground.
	 */
	private float innerCircleRadius = 0;
	/**
	 * -1 means no head icon was declared in XML.
	 */
	private int headIconRes = -1;

	private RectF rectF;
	/**
	 * Radii of the two halo circles around the head image. The outer one also insets the ring in
	 * onMeasure so that the halo is not clipped.
	 */
	private float iconOuterCircleStrokeWith = 64.5f;
	private float iconInnerCircleStrokeWith = 46.5f;

	/**
	 * Alpha applied to the outer halo, which is drawn first. The inner halo is drawn fully opaque
	 * on top of it.
	 */
	private int iconInnerCircleAlpha = 38;
	private int color = Color.BLACK;
	private int backgroundColor = Color.GRAY;

	/**
	 * Canvas angles run clockwise from the 3 o'clock direction, so 90 starts the arc at the bottom
	 * of the ring.
	 */
	private int startAngle = 90;

	/**
	 * True from setProgressWithAnimation until the animator ends. Only then does setProgress
	 * notify animationListener.
	 */
	private boolean isAnimating = false;

	public CircularProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {

		rectF = new RectF();

		// The paints are built after reading because they take their colors and widths from the
		// fields filled here.
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircularProgressBar, 0, 0);

		try {
			readValues(typedArray);
			readStrokeWidth(typedArray);
			readColors(typedArray);
			readInnerCircleStrokeWidth(typedArray);
			readIcons(typedArray);
		} finally {
			typedArray.recycle();
		}

		initBackground();
		initForeground();
	}

	private void readIcons(TypedArray typedArray) {
		headIconRes = typedArray.getResourceId(R.styleable.CircularProgressBar_cpb_head_icon, headIconRes);
		if (headIconRes != -1) {
			// Loading the bitmap here means the first onMeasure already reserves room for the icon
			// halo.
			loadHeadImage(headIconRes);
		}

		iconOuterCircleStrokeWith = typedArray.getDimension(R.styleable.CircularProgressBar_cpb_icon_outercircle_width, iconOuterCircleStrokeWith);
		iconInnerCircleStrokeWith = typedArray.getDimension(R.styleable.CircularProgressBar_cpb_icon_innercircle_width, iconInnerCircleStrokeWith);
	}

	private void readInnerCircleStrokeWidth(TypedArray typedArray) {
		innerCircleStrokeWidth = typedArray.getDimension(R.styleable.CircularProgressBar_cpb_inner_detail_width, innerCircleStrokeWidth);
		paddingFromBackground = typedArray.getDimension(R.styleable.CircularProgressBar_cpb_inner_detail_padding, paddingFromBackground);
	}

	private void readColors(TypedArray typedArray) {
		color = typedArray.getInt(R.styleable.CircularProgressBar_cpb_progressbar_color, color);
		backgroundColor = typedArray.getInt(R.styleable.CircularProgressBar_cpb_background_progressbar_color, backgroundColor);
	}

	private void readStrokeWidth(TypedArray typedArray) {
		strokeWidth = typedArray.getDimension(R.styleable.CircularProgressBar_cpb_progressbar_width, strokeWidth);
		backgroundStrokeWidth = typedArray.getDimension(R.styleable.CircularProgressBar_cpb_background_progressbar_width, backgroundStrokeWidth);
	}

	private void readValues(TypedArray typedArray) {
		progress = typedArray.getFloat(R.styleable.CircularProgressBar_cpb_progress, progress);
		maxProgress = typedArray.getFloat(R.styleable.CircularProgressBar_cpb_maxprogress, maxProgress);
	}

	private void initForeground() {
		foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		foregroundPaint.setColor(color);
		foregroundPaint.setStyle(Paint.Style.STROKE);
		foregroundPaint.setStrokeWidth(strokeWidth);

		// inner detail

		innerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		innerCirclePaint.setColor(backgroundColor);
		innerCirclePaint.setStyle(Paint.Style.STROKE);
		innerCirclePaint.setStrokeWidth(innerCircleStrokeWidth);

		// icon

		iconCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		iconCirclePaint.setColor(color);

		// This alpha is overwritten on every draw by drawHeadImage, which sets 38 and then 255.
		iconCirclePaint.setAlpha(165);

		iconCirclePaint.setStyle(Paint.Style.FILL);
		iconCirclePaint.setStrokeWidth(strokeWidth);
	}

	private void initBackground() {
		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setColor(backgroundColor);
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setStrokeWidth(backgroundStrokeWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawOval(rectF, backgroundPaint);
		canvas.drawCircle(rectF.centerX(), rectF.centerY(), innerCircleRadius, innerCirclePaint);
		// The sweep in degrees is progress out of 100 of a full turn. For example, progress 25
		// gives 90, so the arc covers a quarter of the ring starting at startAngle.
		float angle = 360 * progress / 100;
		canvas.drawArc(rectF, startAngle, angle, false, foregroundPaint);
		drawHeadImage(canvas);
	}

	public void loadHeadImage(int headImageId) {

		imagePaint = new Paint();
		// decodeResource returns null for resources it cannot decode as a bitmap. In that case
		// drawHeadImage skips the icon.
		image = BitmapFactory.decodeResource(getResources(), headImageId);
		imagePaint.setColor(Color.RED);

	}

	public void loadHeadImage(int headImageId, int reduce) {

		imagePaint = new Paint();
		image = BitmapFactory.decodeResource(getResources(), headImageId);
		imagePaint.setColor(Color.RED);

		// Shrinks both sides by the same pixel count, so 100x80 with reduce 25 becomes 75x55.
		// createScaledBitmap throws if a side drops to 0 or below.
		image = Bitmap.createScaledBitmap(image, image.getWidth() - reduce, image.getHeight() - reduce, false);

	}

	private void drawHeadImage(Canvas canvas) {
		if (image == null) {
			return;
		}

		float angle = 360 * progress / 100;

		// The icon is placed at startAngle + sweep on a circle of half the rectangle width. At
		// progress 0 with startAngle 90, cos is 0 and sin is 1, so it sits at the bottom centre,
		// where the arc begins.
		float cX = (float) (rectF.width() / 2 * Math.cos((float) (startAngle * Math.PI / 180) + (float) (angle * Math.PI / 180)));
		float valX = rectF.centerX();
		float x = Math.abs(cX + valX);

		float cY = (float) (rectF.width() / 2 * Math.sin((float) (startAngle * Math.PI / 180) + (float) (angle * Math.PI / 180)));
		float valY = rectF.centerY();
		float y = Math.abs(cY + valY);

		iconCirclePaint.setAlpha(iconInnerCircleAlpha);
		canvas.drawCircle(x, y, iconOuterCircleStrokeWith, iconCirclePaint);
		iconCirclePaint.setAlpha(255);
		canvas.drawCircle(x, y, iconInnerCircleStrokeWith, iconCirclePaint);
		// The bitmap is centred on the arc's end point by subtracting half its size.
		canvas.drawBitmap(image, (x - image.getWidth() / 2f), y - (image.getHeight() / 2f), imagePaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The view is forced square, using the smaller of the two offered sizes.
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int min = Math.min(width, height);

		setMeasuredDimension(min, min);

		// Insetting by half the thicker stroke keeps both strokes inside the view bounds.
		float maximumStroke = (strokeWidth > backgroundStrokeWidth) ? strokeWidth : backgroundStrokeWidth;

		float imageOffset = 0f;
		if (image != null) {
			imageOffset = iconOuterCircleStrokeWith;
		}

		// For example, with a side of 300, stroke 7 and no image, rectF spans 3.5 to 296.5 (width
		// 293). The inner radius is then 146.5 - 4 - 2 = 140.5.
		rectF.set(0 + maximumStroke / 2 + imageOffset, 0 + maximumStroke / 2 + imageOffset, min - maximumStroke / 2 - imageOffset, min - maximumStroke / 2 - imageOffset);

		innerCircleRadius = (rectF.width() / 2 - backgroundStrokeWidth - paddingFromBackground);
	}

	public void setProgress(float i) {

		// Values above maxProgress are capped. Lower values, including negatives, pass through
		// unchanged.
		progress = (i <= maxProgress) ? i : maxProgress;
		invalidate();

		if (isAnimating && animationListener != null) {
			// The listener receives the uncapped value i, not the stored progress.
			animationListener.onCircularProgressAnimationStep(i);
		}

	}

	public void setMaxProgress(float i) {
		maxProgress = i;
		invalidate();
	}

	public void setProgressBarWidth(float width) {
		strokeWidth = width;
		foregroundPaint.setStrokeWidth(width);
		// The stroke widths feed the rectangle inset in onMeasure, so a new layout pass is
		// requested as well as a redraw.
		requestLayout();
		invalidate();
	}

	public void setBackgroundProgressBarWidth(float width) {
		backgroundStrokeWidth = width;
		backgroundPaint.setStrokeWidth(width);
		requestLayout();
		invalidate();
	}

	/**
	 * Also updates the color field, but the icon halo keeps its current color.
	 */
	public void setColor(int color) {
		this.color = color;
		foregroundPaint.setColor(color);
		invalidate();
		requestLayout();
	}

	/**
	 * Recolors the arc and the icon halos without changing the color field.
	 */
	public void changeColor(int color) {
		foregroundPaint.setColor(color);

		this.iconCirclePaint.setColor(color);

		invalidate();
		requestLayout();
	}

	/**
	 * Overrides View.setBackgroundColor, so this sets the track color, not the view background.
	 * The inner detail circle keeps the color it was built with.
	 */
	@Override
	public void setBackgroundColor(int color) {
		this.backgroundColor = color;
		backgroundPaint.setColor(color);
		invalidate();
		requestLayout();
	}

	public void setHeadIconColor(int color) {
		iconCirclePaint.setColor(color);
		invalidate();
		requestLayout();
	}

	public void setInnerCircleStrokeWidth(float width) {
		innerCircleStrokeWidth = width;
		innerCirclePaint.setStrokeWidth(innerCircleStrokeWidth);
		invalidate();
		requestLayout();
	}

	public float getPaddingFromBackground() {
		return paddingFromBackground;
	}

	/**
	 * Not invalidated here, and innerCircleRadius only picks up the new padding at the next
	 * onMeasure.
	 */
	public void setPaddingFromBackground(float padding) {
		this.paddingFromBackground = padding;
	}

	public void setIconInnerCircleStrokeWith(float iconInnerCircleStrokeWith) {
		this.iconInnerCircleStrokeWith = iconInnerCircleStrokeWith;
	}

	/**
	 * Used as an inset in onMeasure, so the change shows only after the next measure pass.
	 */
	public void setIconOuterCircleStrokeWith(float iconOuterCircleStrokeWith) {
		this.iconOuterCircleStrokeWith = iconOuterCircleStrokeWith;
	}

	public void setProgressWithAnimation(float progress) {
		this.setProgressWithAnimation(progress, 1500);
	}

	public void setProgressWithAnimation(float progress, int duration) {
		// "progress" makes the animator call setProgress on every frame, so each frame goes
		// through the clamp and the step callback.
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "progress", progress);
		objectAnimator.setDuration(duration);
		objectAnimator.setInterpolator(new DecelerateInterpolator());
		objectAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				isAnimating = false;
			}
		});
		objectAnimator.start();
		// Set after start(). The animator's first frame is applied on a later frame callback,
		// which happens after this flag is already set.
		isAnimating = true;
	}


	/**
	 * Receives each value passed to setProgress while an animation started here is running.
	 */
	public interface CircularProgressBarAnimationListener {
		void onCircularProgressAnimationStep(float step);
	}

}

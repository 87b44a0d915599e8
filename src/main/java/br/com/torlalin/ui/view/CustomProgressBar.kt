/*
 * Draws a horizontal progress bar whose percentage label rides at the end of the filled part. Each
 * progress change, whether set directly or stepped by the animator, rebuilds the label text and
 * measures it. Each draw then places the label just inside the fill in white, or just past the
 * fill in gray when it would not fit. Text size, gap and animation length come from styled
 * attributes, with fixed fallbacks.
 */
package br.com.torlalin.ui.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import br.com.ecommerce.ui.R

/**
 * A custom ProgressBar shows the text progress following the current progress position.
 */
class CustomProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ProgressBar(context, attrs, defStyleAttr) {

    private lateinit var textProgress: String
    // region Attributes
    private val defaultInnerTextSize = 11f
    /**
     * Fallback gap between the label and the fill end, in dp; init converts it to pixels.
     */
    private val defaultInnerTextOffset = 8f
    /**
     * Fallback animation length in milliseconds, kept as a float to match getFloat, then truncated
     * to Long.
     */
    private val defaultAnimationDuration = 1000f
    /**
     * Height in dp that onMeasure uses when the parent does not fix the height.
     */
    private val defaultProgressBarHeight = 16f
    private var innerTextSize = 0f
    private var innerTextOffset = 0f
    private var textPosition: Float = 0f
    private var textPaintInsideBar: Paint? = null
    private var textPaintOutsideBar: Paint? = null
    private var textHeight: Int = 0
    private var textWidth: Int = 0
    private var animationDuration: Long = 0L
    // endregion
    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CustomProgressBar,
            0, 0
        )
            .apply {
                // The finally block recycles the TypedArray even if a read throws.
                try {
                    innerTextSize = getDimension(
                        R.styleable.CustomProgressBar_innerTextSize,
                        spToPx(defaultInnerTextSize, context).toFloat()
                    )
                    innerTextOffset = getDimension(
                        R.styleable.CustomProgressBar_innerTextOffset,
                        dpToPx(defaultInnerTextOffset, context).toFloat()
                    )
                    animationDuration = getFloat(
                        R.styleable.CustomProgressBar_animationDuration,
                        defaultAnimationDuration
                    ).toLong()
                } finally {
                    recycle()
                }
            }
        createPainters()
    }

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        // This also runs on every animation step, because the animator sets the progress property,
        // so the label tracks the drawn fill; 42 gives "42%".
        textProgress = progress.toString() + "%"
        getTextBounds(textProgress)
        textPosition = calculateTextPosition(textWidth)
    }

    /**
     * Sets the progress with an animation.
     * @param progress The progress to set.
     */
    fun setProgressWithAnimation(progress: Int) {
        // Drives the property named progress through setProgress from its current value to the
        // target, slowing near the end.
        ObjectAnimator.ofInt(this, "progress", progress).apply {
            duration = animationDuration
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    private fun createPainters() {
        textPaintOutsideBar = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.GRAY
            textSize = innerTextSize
        }
        textPaintInsideBar = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = innerTextSize
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The position is recomputed from the current width here, so it reflects any size change
        // since the last progress update.
        drawText(calculateTextPosition(textWidth), canvas, textProgress, textHeight)
    }

    private fun getTextBounds(textProgress: String) {
        Rect().apply {
            // Both paints share one text size, so bounds from the inside paint also fit the
            // outside label.
            textPaintInsideBar?.getTextBounds(textProgress, 0, textProgress.length, this)
            textHeight = height()
            textWidth = width()
        }
    }

    /**
     * Integer math gives the fill end in pixels, then the label width and offset are subtracted to
     * get the label's left edge. For width 300, progress 5, max 100, textWidth 20 and offset 8,
     * this is 15 - 20 - 8 = -13.
     */
    private fun calculateTextPosition(textWidth: Int) =
        width * progress / max - textWidth - innerTextOffset

    private fun drawText(textPosition: Float, canvas: Canvas?, textProgress: String, textHeight: Int) {
        // A non-positive start means the label would run past the left edge, so it is drawn after
        // the fill end instead; in the example above it starts at 15 + 8 = 23.
        if (textPosition <= 0) {
            //draw text outside bar
            val textPositionOutside = width * progress / max + innerTextOffset
            // The y value is a text baseline; half the view height plus half the text height
            // centers the label vertically.
            canvas?.drawText(
                textProgress,
                textPositionOutside,
                (height / 2 + textHeight / 2).toFloat(),
                textPaintOutsideBar!!
            )
        } else {
            //draw text inside bar
            canvas?.drawText(
                textProgress,
                textPosition,
                (height / 2 + textHeight / 2).toFloat(),
                textPaintInsideBar!!
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val desiredHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        // Width always takes the offered size. An exact height is kept. An upper bound caps the 16
        // dp default: at density 2, 32 px against an AT_MOST of 20 px gives 20. Any other mode
        // uses the default.
        val height = when (heightMode) {
            View.MeasureSpec.EXACTLY -> {
                desiredHeight
            }
            View.MeasureSpec.AT_MOST -> {
                Math.min(dpToPx(defaultProgressBarHeight, context), desiredHeight)
            }
            else -> {
                dpToPx(defaultProgressBarHeight, context)
            }
        }
        setMeasuredDimension(desiredWidth, height)
    }

    /**
     * Both converters truncate the scaled value to whole pixels.
     */
    private fun spToPx(sp: Float, context: Context) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources
            .displayMetrics)
            .toInt()

    private fun dpToPx(dp: Float, context: Context) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources
            .displayMetrics)
            .toInt()

}

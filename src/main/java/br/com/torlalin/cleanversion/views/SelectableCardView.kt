/*
 * A card that can show a selected state and a colored border. Init inflates view_selectable_card
 * and reads whether the check mark should follow selection. setSelected toggles the selection
 * background and, if allowed, the check mark, while setColor swaps the border drawable. onMeasure
 * stretches the inner selectLayout to the card's height.
 */
package br.com.torlalin.cleanversion.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import br.com.torlalin.cleanversion.R

class SelectableCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Read once in init; it defaults to true when the attribute is absent.
     */
    private var showSelectionCheckMark: Boolean

    init {
        inflate(context, R.layout.view_selectable_card, this)
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.SelectableCardView)
        showSelectionCheckMark = typedArray.getBoolean(
            R.styleable.SelectableCardView_showSelectionCheckMark,
            SHOW_SELECTION_CHECK_MARK_DEFAULT
        )
        typedArray.recycle()
    }

    companion object {
        private const val SHOW_SELECTION_CHECK_MARK_DEFAULT = true
    }

    /**
     * Each entry maps to a border drawable; NONE uses a transparent pixel, so no border shows.
     */
    enum class Color(@DrawableRes val resourceId: Int) {
        RED(R.drawable.border_change_plan_eligible_style_red),
        YELLOW(R.drawable.border_change_plan_eligible_style_yellow),
        BLUE(R.drawable.border_change_plan_eligible_style_blue),
        GREEN(R.drawable.border_change_plan_eligible_style_green),
        DAVY_GRAY(R.drawable.border_change_plan_eligible_style_davy_gray),
        NONE(R.drawable.transparent_pixel);

        companion object {
            @JvmStatic
            fun getValidColors(): Array<Color> {
                return arrayOf(
                    RED,
                    YELLOW,
                    BLUE,
                    GREEN,
                    DAVY_GRAY
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val layoutParams = findViewById<RelativeLayout>(R.id.selectLayout).layoutParams
        // A height of 0 is treated as unset and replaced by the card's inner height. For example,
        // a measured height of 200 px with 16 px padding top and bottom gives 168 px. Once set it
        // is no longer 0, so later passes keep it.
        if (layoutParams.height == 0) {
            layoutParams.height = measuredHeight - paddingTop - paddingBottom
            findViewById<RelativeLayout>(R.id.selectLayout).layoutParams = layoutParams
        }
        // Measures the child again so it picks up the new height, capped at the card's measured
        // size.
        measureChild(
            findViewById<RelativeLayout>(R.id.selectLayout),
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.AT_MOST)
        )
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        val selectedBackgroundVisibility = if (selected) VISIBLE else GONE

        // With the check mark disabled, it stays gone even when the card is selected.
        val checkMarkVisibility = if (this.showSelectionCheckMark) {
            selectedBackgroundVisibility
        } else {
            GONE
        }

        findViewById<ImageView>(R.id.imageSelectedBg).visibility = selectedBackgroundVisibility
        findViewById<ImageView>(R.id.icSelectedCheck).visibility = checkMarkVisibility
    }

    fun setColor(color: Color) {
        findViewById<ImageView>(R.id.imageColorBg).apply {
            visibility = VISIBLE
        }

        findViewById<ImageView>(R.id.imageColorBg).apply {
            setImageResource(color.resourceId)
        }
    }
}

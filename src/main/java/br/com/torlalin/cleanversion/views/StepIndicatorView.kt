/*
 * Draws a horizontal step-progress indicator: a row of step icons joined by thin connector lines,
 * with each title under its icon. Each addStep call creates the views, makes the first step
 * current and rebuilds every constraint from scratch. The current index and a completion flag
 * drive updateStyles, which marks each step and line as completed, current or future. Step owns
 * one icon and one title view per step, and lines holds the connectors, with line i sitting
 * between step i and step i+1.
 */
package br.com.torlalin.cleanversion.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.CHAIN_PACKED
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.constraintlayout.widget.ConstraintSet.WRAP_CONTENT
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import br.com.torlalin.cleanversion.R

class StepIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val DEFAULT_SHOW_TEXT = true
        /**
         * Connector thickness in dp, converted to pixels each time the constraints are rebuilt.
         */
        private const val DEFAULT_LINE_SIZE = 1F
        private const val DEFAULT_TITLE_MARGIN = 16F
        private const val DEFAULT_HORIZONTAL_PADDING = 32F
    }

    /**
     * Once any step exists, lines has one entry fewer than steps, so lines[i-1] joins steps[i-1]
     * and steps[i].
     */
    private val steps: ArrayList<Step> = arrayListOf()
    private val lines: ArrayList<View> = arrayListOf()

    /**
     * It is null only while no steps exist, and addStep sets it to 0 when the first step arrives.
     */
    var currentStep: Int? = null
        set(value) {
            // Only null is accepted while there are no steps; otherwise it must be a valid index
            require((steps.isEmpty() && value == null) || (value != null && value in steps.indices)) {
                "Invalid index $value. Steps list size ${steps.size}."
            }

            // Setting the same index again keeps the completion flag, so a repeated call does not
            // undo completeCurrentStep.
            if (field == value) return

            currentStepComplete = false
            field = value
            updateStyles()
        }

    /**
     * When true, the current step and its incoming line are drawn COMPLETED instead of CURRENT.
     */
    private var currentStepComplete = false

    private var showText: Boolean
    private var titleMargin: Int
    private var horizontalPadding: Int

    val stepCount: Int
        get() = steps.size

    init {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.StepIndicatorView)

        showText = styledAttrs.getBoolean(
            R.styleable.StepIndicatorView_showText,
            DEFAULT_SHOW_TEXT
        )
        titleMargin = styledAttrs.getDimensionPixelSize(
            R.styleable.StepIndicatorView_titleMargin,
            DEFAULT_TITLE_MARGIN.convertDpToPixel()
        )
        horizontalPadding = styledAttrs.getDimensionPixelSize(
            R.styleable.StepIndicatorView_horizontalPadding,
            DEFAULT_HORIZONTAL_PADDING.convertDpToPixel()
        )
        // Entries are added only after the three fields above are read, because addStep rebuilds
        // constraints from them. A missing attribute skips the loop, and a null entry gets an
        // empty title.
        styledAttrs.getTextArray(R.styleable.StepIndicatorView_android_entries)?.forEach { title ->
            addStep(title?.toString() ?: "")
        }

        styledAttrs.recycle()
    }

    fun addStep(stepName: String) {
        addNewStep(stepName)
        // Each step after the first gets a connector placed before it, so the third step adds
        // lines[1].
        if (steps.size > 1) {
            addNewLine()
        }

        // Later steps keep the FUTURE style they were created with, which matches what
        // updateStyles gives any step after the current one.
        if (steps.size == 1) {
            currentStep = 0
        }

        updateConstraints()
    }

    private fun addNewStep(stepName: String) =
        Step(stepName, StepStyle.FUTURE, context).also {
            steps.add(it)
            it.addViewsTo(this)
        }

    private fun addNewLine() = View(context).apply {
        // ConstraintSet addresses views by id, so each line needs a generated one.
        id = ViewCompat.generateViewId()
        setLineStyle(this, StepStyle.FUTURE)
        lines.add(this)
        addView(this)
    }

    /**
     * Goes through the currentStep setter, so the same range check and style refresh apply.
     */
    fun setCurrentStep(index: Int) {
        currentStep = index
    }

    fun completeCurrentStep() {
        if (currentStep == null) return
        currentStepComplete = true
        updateStyles()
    }

    private fun updateStyles() {
        var nextStepStyle = StepStyle.COMPLETED

        for (i in steps.indices) {
            val step = steps[i]
            // getOrNull gives null for i = 0 because the first step has no incoming line.
            val line = lines.getOrNull(i - 1)

            if (currentStep != null && i == currentStep && currentStepComplete.not()) {
                nextStepStyle = StepStyle.CURRENT
            }
            step.style = nextStepStyle

            line?.let { setLineStyle(it, nextStepStyle) }

            if (currentStep != null && i == currentStep) {
                nextStepStyle = StepStyle.FUTURE
            }
        }
    }

    private fun setLineStyle(line: View, style: StepStyle) {
        line.setBackgroundColor(
            ContextCompat.getColor(context, style.color)
        )
    }

    private fun updateConstraints() {
        val constraints = ConstraintSet()

        // Every call starts from a new ConstraintSet, so all connections are rebuilt rather than
        // patched. With no steps, an empty set is applied.
        if (steps.size == 0) {
            constraints.applyTo(this)
            return
        }

        steps.forEach { step -> step.setBaseConstraints(constraints, titleMargin) }

        lines.forEach { line -> setLineBaseConstraints(line, constraints) }

        // Ids are collected in visual order, so three steps give [icon0, line0, icon1, line1,
        // icon2].
        val chainViewsIds = arrayListOf<Int>()
        for (i in steps.indices) {
            val step = steps[i]
            val line = lines.getOrNull(i - 1)

            val titleVisibility = if (showText) View.VISIBLE else View.GONE
            constraints.setVisibility(step.titleView.id, titleVisibility)

            if (i == 0) {
                // Constraints for the first step
                constraints.connect(step.iconView.id, TOP, PARENT_ID, TOP)
            } else {
                // Constraints for steps and lines
                constraints.centerVertically(step.iconView.id, steps[0].iconView.id)
                line?.let { lineToCenter ->
                    constraints.centerVertically(lineToCenter.id, steps[0].iconView.id)
                }
            }

            // Creating chain with line and step icons
            line?.let { chainViewsIds.add(it.id) }
            chainViewsIds.add(step.iconView.id)
        }

        // A single icon has no chain partner, so it is simply centered in the parent.
        if (chainViewsIds.size == 1) {
            constraints.centerHorizontally(chainViewsIds[0], PARENT_ID)
        } else {
            // The packed chain spans the parent from left to right. The two connects below
            // re-attach its first and last views with horizontalPadding as a margin.
            constraints.createHorizontalChain(
                PARENT_ID,
                LEFT,
                PARENT_ID,
                RIGHT,
                chainViewsIds.toIntArray(),
                null,
                CHAIN_PACKED
            )

            constraints.connect(
                chainViewsIds.first(),
                LEFT,
                PARENT_ID,
                LEFT,
                horizontalPadding
            )

            constraints.connect(
                chainViewsIds.last(),
                RIGHT,
                PARENT_ID,
                RIGHT,
                horizontalPadding
            )
        }

        constraints.applyTo(this)
    }

    private fun setLineBaseConstraints(line: View, constraints: ConstraintSet) {
        constraints.constrainHeight(
            line.id,
            DEFAULT_LINE_SIZE.convertDpToPixel()
        )
        // Width comes from the line's neighbours in the chain, and every line gets the same
        // horizontal weight of 1.
        constraints.constrainWidth(line.id, MATCH_CONSTRAINT)
        constraints.setHorizontalWeight(line.id, 1F)
    }

    /**
     * Converts dp to pixels using the display density and truncates to Int. For example, 16dp at
     * density 2.0 gives 32px, and 1dp at 1.5 gives 1px.
     */
    private fun Float.convertDpToPixel() =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            context.resources.displayMetrics
        ).toInt()

    /**
     * CURRENT and COMPLETED share a color and differ only in icon. The color paints both the title
     * text and the incoming line.
     */
    private enum class StepStyle(
        @DrawableRes val iconId: Int,
        @ColorRes val color: Int
    ) {
        CURRENT(R.drawable.ic_indicator_current_20dp, R.color.orange),
        COMPLETED(R.drawable.ic_indicator_checked_20dp, R.color.orange),
        FUTURE(R.drawable.ic_indicator_empty_20dp, R.color.grey)
    }

    /**
     * Setting name or style immediately refreshes the icon and title views.
     */
    private class Step(name: String, style: StepStyle, context: Context) {

        val iconView = ImageView(context)
        val titleView = TextView(context)

        private var isViewAdded = false

        var name: String = ""
            set(value) {
                field = value
                updateTitleView()
            }

        var style: StepStyle = StepStyle.FUTURE
            set(value) {
                field = value
                updateViews()
            }

        init {
            // Ids are assigned before anything else so the ConstraintSet can reference both views.
            initializeViews()
            this.name = name
            this.style = style
            updateViews()
        }

        private fun initializeViews() {
            iconView.id = ViewCompat.generateViewId()
            titleView.id = ViewCompat.generateViewId()
        }

        private fun updateViews() {
            updateIconView()
            updateTitleView()
        }

        private fun updateIconView() {
            iconView.setImageResource(style.iconId)
        }

        private fun updateTitleView() {
            val context = titleView.context
            titleView.text = name
            titleView.setTextColor(ContextCompat.getColor(context, style.color))
        }

        fun addViewsTo(parent: ViewGroup) {
            // Guards against adding the same views twice, since addView throws when a child
            // already has a parent.
            if (isViewAdded) return
            parent.addView(iconView)
            parent.addView(titleView)
            isViewAdded = true
        }

        fun setBaseConstraints(constraints: ConstraintSet, titleMargin: Int) {
            // base height and width (wrap content)
            constraints.constrainHeight(iconView.id, WRAP_CONTENT)
            constraints.constrainWidth(iconView.id, WRAP_CONTENT)
            constraints.constrainHeight(titleView.id, WRAP_CONTENT)
            constraints.constrainWidth(titleView.id, WRAP_CONTENT)

            // base title constraints
            constraints.centerHorizontally(titleView.id, iconView.id)
            // The title sits titleMargin pixels below its icon and is centered on it.
            constraints.connect(titleView.id, TOP, iconView.id, BOTTOM, titleMargin)
        }
    }
}

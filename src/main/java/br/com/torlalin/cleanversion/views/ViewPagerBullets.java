/*
 * Shows a row of dot views, one per page, and colors the dot whose index equals the pager's page
 * as active and all others as inactive. addDots rebuilds the whole row from a count and the
 * pager's current item. selectDot only recolors the dots already present, so addDots must run
 * first.
 */
package br.com.torlalin.cleanversion.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.util.ViewUtils;

public class ViewPagerBullets extends LinearLayout {

    public ViewPagerBullets(final Context context) {
        this(context, null);
    }

    public ViewPagerBullets(final Context context, final AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ViewPagerBullets(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addDots(final int count, final ViewPager viewPager) {
        // Old dots are removed so that repeated calls do not append a second row; a count of 0
        // leaves the row empty.
        this.removeAllViews();
        final int currentIndex = viewPager.getCurrentItem();
        final int dotWidth = ViewUtils.dpToPx(getContext(), 6);
        final int dotHeight = ViewUtils.dpToPx(getContext(), 6);
        final int dotSpace = ViewUtils.dpToPx(getContext(), 8);

        for (int i = 0; i < count; i++) {
            final DotView dot = new DotView(getContext());
            final LayoutParams layoutParams = new LayoutParams(dotWidth, dotHeight);
            if (i != 0) {
                // Every dot after the first gets an 8 dp gap, so three 6 dp dots span 6 + 8 + 6 +
                // 8 + 6 = 34 dp.
                layoutParams.leftMargin = dotSpace;
            }
            dot.setLayoutParams(layoutParams);
            dot.setColor(getDotColorRes(currentIndex, i));
            this.addView(dot);
        }
    }

    public void selectDot(final Integer position) {
        for (int index = 0; index < this.getChildCount(); index++) {
            // The cast requires that every child is a DotView, which holds when addDots is the
            // only code that adds children.
            final DotView child = (DotView) this.getChildAt(index);
            child.setColor(getDotColorRes(position, index));
        }
    }

    /**
     * This returns color resource ids, not color values; an index of the current page that matches
     * no dot leaves every dot inactive.
     */
    private int getDotColorRes(final Integer position, final int index) {
        // A null position throws on unboxing.
        return index == position ? R.color.active_dot : R.color.inactive_dot;
    }
}

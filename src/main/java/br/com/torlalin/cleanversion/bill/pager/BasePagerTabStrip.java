package br.com.torlalin.cleanversion.bill.pager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of page titles above the bill chart. Five slots are visible: two empty ones before the first
 * title and two after the last, so that the current title sits in the middle slot once the strip
 * is scrolled to it (scrollChild). Subclasses draw the current-page marker.
 */
public abstract class BasePagerTabStrip extends HorizontalScrollView {

    private static final int VISIBLE_SLOTS = 5;
    private static final int EMPTY_SLOTS = 2;

    protected ViewPager viewPager;
    protected int position;
    protected Integer width;
    protected Paint paintDefault;
    protected Rect drawingArea;

    private LinearLayout titles;
    private boolean titlesChanged = true;

    public BasePagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        titles = new LinearLayout(context);
        titles.setOrientation(LinearLayout.HORIZONTAL);
        addView(titles, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.position = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int selected) {
                position = selected;
                invalidate();
            }
        });
        changeValues();
    }

    /** The pager's pages changed: the titles are rebuilt on the next draw. */
    public void changeValues() {
        titlesChanged = true;
        if (viewPager != null) {
            position = viewPager.getCurrentItem();
        }
        invalidate();
    }

    /** Width of one title slot, a fifth of the strip. */
    public int getTextWidth() {
        int stripWidth = width != null ? width : getWidth();
        return stripWidth / VISIBLE_SLOTS;
    }

    /** Scroll offset that puts the title of the given page in the middle slot; null before the first measure. */
    public Integer scrollChild(int page) {
        if (width == null || viewPager == null || viewPager.getAdapter() == null) return null;
        if (page < 0 || page >= viewPager.getAdapter().getCount()) return null;
        return page * getTextWidth();
    }

    protected void addViews() {
        int textWidth = getTextWidth();
        if (!titlesChanged || textWidth == 0 || viewPager == null) return;
        titlesChanged = false;

        titles.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count + EMPTY_SLOTS * 2; i++) {
            int page = i - EMPTY_SLOTS;
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setTextColor(Color.WHITE);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            if (page >= 0 && page < count) {
                title.setText(adapter.getPageTitle(page));
            }
            titles.addView(title, new LinearLayout.LayoutParams(textWidth, LayoutParams.MATCH_PARENT));
        }
        Integer scroll = scrollChild(position);
        if (scroll != null) {
            scrollTo(scroll, 0);
        }
    }

    public Float convertDpToPixel(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}

package br.com.torlalin.cleanversion.bill.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import br.com.torlalin.cleanversion.bill.viewutils.CanvasUtil;

/**
 * A horizontal swipe on the chart or the tab strip turns the pager one page: a swipe to the left
 * goes to the next bill, to the right to the previous one; one page per gesture.
 */
public class SwipeGestureListener implements GestureListener.OnScrollEventListener, View.OnTouchListener {

    private static final float SWIPE_THRESHOLD = 30f;

    private final ViewPager viewPager;
    private final GestureDetector gestureDetector;
    private boolean pageTurned;

    public SwipeGestureListener(ViewPager viewPager) {
        this.viewPager = viewPager;
        CanvasUtil.setContext(viewPager.getContext());
        gestureDetector = new GestureDetector(viewPager.getContext(), new GestureListener(this));
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (pageTurned || e1 == null) return false;
        float deltaX = e2.getX() - e1.getX();
        if (Math.abs(deltaX) < CanvasUtil.me().convertDpToPixel(SWIPE_THRESHOLD)
                || Math.abs(deltaX) < Math.abs(e2.getY() - e1.getY())) {
            return false;
        }
        pageTurned = true;
        int page = viewPager.getCurrentItem() + (deltaX < 0 ? 1 : -1);
        if (viewPager.getAdapter() != null && page >= 0 && page < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(page, true);
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pageTurned = false;
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }
}

/*
 * Turns a ScrollView into a snapping pager over stages 0 to 3, each mapped to a scroll position. A
 * drag that starts on an inner child of billing_home_description moves the scroll directly and
 * reports to the watcher. On release a target stage is picked, and the view either snaps there or
 * returns to its current stage. EventEmitter events resize the child's bottom padding or reset to
 * stage 0. withWatcher must be called before any drag or reset event, because the watcher is
 * called without a null check.
 */
package br.com.torlalin.cleanversion.views;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.viewutils.AnimationUtil;
import br.com.torlalin.cleanversion.bill.viewutils.CanvasUtil;
import br.com.torlalin.cleanversion.util.EventEmitter;

public class BillingHomeScrollView extends ScrollView {

    public static final String SCROLL_VIEW_RESIZE = "scrollViewResize";
    public static final String SCROLL_TO_FIRST_STAGE = "scrollToFirstStage";

    /**
     * Distance in dp that decides whether a release skips a stage or snaps; it is converted to
     * pixels in scrollThreshold.
     */
    private static final float SCROLL_THRESHOLD = 100f;
    private static final int SCROLL_ANIM_DURATION = 200;
    /**
     * Scroll position when the finger went down, used as the base for the drag offset.
     */
    private int lastScrollY;

    private float scrollThreshold;

    public interface BillingHomeScrollWatcher {
        public void onScroll(final int stage, final int scrolledValue, final boolean goingDown, final boolean finishScroll);
    }

    /**
     * Maps stage to scroll Y. Stages 0 and 3 are seeded here, while 1 and 2 must come from
     * withStagePosition: a missing key returns null, and unboxing it into an int throws.
     */
    private SparseArray<Integer> stagesAndCoordinates;

    private float firstY;
    private int scrollY;
    private int actualHeight;
    private int childActualHeight;
    private int currentStage = 0;
    private boolean goingDown;
    private boolean isMoving;
    private BillingHomeScrollWatcher watcher;

    public BillingHomeScrollView(Context context) {
        this(context, null);
    }

    public BillingHomeScrollView(final Context context, final AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BillingHomeScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        CanvasUtil.setContext(context);

        // The handler stores the reported child height and recomputes the padding at once.
        EventEmitter.getInstance().subscribe(SCROLL_VIEW_RESIZE, (bundle) -> {
            childActualHeight = bundle.getInt("viewHeight");
            resizeChildView();
        });

        // scrollToFirstStage() runs now only to build the handler that the event will invoke
        // later.
        EventEmitter.getInstance().subscribe(SCROLL_TO_FIRST_STAGE, scrollToFirstStage());

        stagesAndCoordinates = new SparseArray<>();
        stagesAndCoordinates.put(0, 0);
        stagesAndCoordinates.put(3, -1);
        scrollThreshold = CanvasUtil.me().convertDpToPixel(SCROLL_THRESHOLD);
        setEnabled(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the height this view was given, which the padding in resizeChildView is measured
        // against.
        actualHeight = MeasureSpec.getSize(heightMeasureSpec);
        resizeChildView();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        // Until a drag is under way, touches outside the inner children return false so they are
        // not consumed. Once moving, every event is handled, even off the children.
        if (!isMoving && !isPointInsideChildView(ev.getX(), ev.getY())) {
            return false;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                firstY = ev.getY();
                lastScrollY = getScrollY();
                isMoving = false;
                return true;

            case MotionEvent.ACTION_UP:
                actionUp();
                isMoving = false;
                return true;

            case MotionEvent.ACTION_MOVE:
                actionMove(ev);
                isMoving = true;
                return true;

            default:
                // Other actions, such as cancel, fall through to the normal ScrollView handling.
                return super.onTouchEvent(ev);
        }
    }

    private void resizeChildView() {
        final View child = getChildAt(0);
        // Bottom padding makes the child at least as tall as this view: a height of 1000 with a
        // child of 700 gives 300, and a taller child gives 0.
        final int paddingBottom = (actualHeight - childActualHeight) < 0 ? 0 : (actualHeight - childActualHeight);
        child.setPadding(0, child.getPaddingTop(), 0, paddingBottom);
    }

    /**
     * In the last stage an upward drag never snaps. A downward drag only snaps once the scroll is
     * at or above the chosen stage's position.
     */
    private void actionUp() {
        int stage;
        int position;
        if (goingDown) {
            stage = getMostLikelyStage();
            position = stagesAndCoordinates.get(stage);
            final int offsetWithStage = getScrollY() - position;
            if (isInLastStage(currentStage) && offsetWithStage > 0) {
                return;
            }
        } else {
            if (isInLastStage(currentStage)) {
                return;
            }
            stage = getMostLikelyStage();
            position = stagesAndCoordinates.get(stage);
        }
        applyScroll(getScrollY(), position, stage);
    }

    /**
     * Going down aims at the previous stage, or two back if the scroll is more than the threshold
     * from the previous stage, clamped to 0. Going up aims at the next stage or two ahead, except
     * that the last stage is never skipped past, clamped to 3. At stage 1 going up, with stage 2
     * at 600, a threshold of 300 and scroll 1000, the difference is 400, so stage 3 is chosen.
     */
    private int getMostLikelyStage() {
        int mostLikelyStage;
        int position;
        if (goingDown) {
            mostLikelyStage = currentStage - 1;
            if (mostLikelyStage < 0) {
                return 0;
            }

            position = stagesAndCoordinates.get(mostLikelyStage);

            float positionDiff = Math.abs(getScrollY() - position);
            if (positionDiff > scrollThreshold) {
                mostLikelyStage = currentStage - 2;
            }

            mostLikelyStage = mostLikelyStage < 0 ? 0 : mostLikelyStage;
        } else {
            mostLikelyStage = currentStage + 1;
            if (mostLikelyStage > 3) {
                return 3;
            }
            position = stagesAndCoordinates.get(mostLikelyStage);

            float positionDiff = Math.abs(getScrollY() - position);
            if (!isInLastStage(mostLikelyStage) && positionDiff > scrollThreshold) {
                mostLikelyStage = currentStage + 2;
            }

            mostLikelyStage = mostLikelyStage > 3 ? 3 : mostLikelyStage;
        }
        return mostLikelyStage;
    }

    private void applyScroll(final Integer scrollY, final Integer nextPosition, final int stage) {
        // Reaching the last stage only records it, with no animation and no watcher call.
        if (isInLastStage(stage)) {
            currentStage = stage;
        } else if (fitsInStage(scrollY, nextPosition)) {
            scrollToNextStage(stage, scrollY, nextPosition);
        } else {
            scrollBackToCurrentStage();
        }
    }

    private boolean fitsInStage(final Integer scrollY, final Integer nextPosition) {
        // A release snaps forward if the scroll came within the threshold of the target from the
        // far side. Going up to 600 with threshold 300, a scroll of 350 passes, since 350 >= 300.
        return goingDown ? scrollY <= (nextPosition + scrollThreshold) : scrollY >= (nextPosition - scrollThreshold);
    }

    private void scrollToNextStage(final Integer stage, final Integer scrollY, final Integer nextPosition) {
        currentStage = stage;
        AnimationUtil.animateScroll(BillingHomeScrollView.this, nextPosition, SCROLL_ANIM_DURATION);
        watcher.onScroll(stage, nextPosition, goingDown, true);
    }

    private void scrollBackToCurrentStage() {
        final int currentStagesSize = stagesAndCoordinates.size();
        // Animates back only when currentStage differs from the number of entries in the map.
        if (currentStage != currentStagesSize) {
            final Integer currentPosition = stagesAndCoordinates.get(currentStage);
            AnimationUtil.animateScroll(BillingHomeScrollView.this, currentPosition, SCROLL_ANIM_DURATION);
            watcher.onScroll(currentStage, currentPosition, goingDown, true);
        }
    }

    private void actionMove(MotionEvent ev) {
        // The sign is flipped so that moving the finger up gives a positive diff, which scrolls
        // the content forward. From firstY 500 to 400 with lastScrollY 200, the diff is 100 and
        // the scroll becomes 300.
        final float diff = (ev.getY() - firstY) * -1;
        goingDown = diff < 0;

        // At stage 0 downward drags are ignored, so nothing scrolls above the first stage.
        if (currentStage == 0 && goingDown) {
            return;
        }

        scrollY = (int) (lastScrollY + diff);
        smoothScrollTo(0, scrollY);
        watcher.onScroll(currentStage, scrollY, goingDown, false);
    }

    private boolean isPointInsideChildView(float x, float y) {
        ViewGroup viewGroup = (ViewGroup) this.findViewById(R.id.billing_home_description);
        // Descends through wrappers that hold a single child until it reaches a group with zero or
        // several children, then hit-tests each of those children.
        while (viewGroup.getChildCount() == 1) {
            viewGroup = (ViewGroup) viewGroup.getChildAt(0);
        }

        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            final View child = viewGroup.getChildAt(i);
            final Rect rect = new Rect();
            child.getDrawingRect(rect);
            final Point eventPoint = new Point((int) x, (int) y);
            final Point point = convertPoint(eventPoint, this, child);
            if (rect.bottom >= point.y && rect.top <= point.y) {
                if (rect.right >= point.x && rect.left <= point.x) {
                    return true;
                }
            }
        }
        return false;
    }

    private Point convertPoint(final Point point, final View parentView, final View childView) {
        final int[] parentLocation = new int[2];
        parentView.getLocationOnScreen(parentLocation);

        final int[] childLocation = new int[2];
        childView.getLocationOnScreen(childLocation);

        // Moves the point into the child's frame using the two screen positions: a parent at
        // (0,100), a child at (20,300) and a point at (50,250) give (30,50).
        return new Point(parentLocation[0] - childLocation[0] + point.x, parentLocation[1] - childLocation[1] + point.y);
    }

    private EventEmitter.Event scrollToFirstStage() {
        return (bundle) -> {
            // The handler resets to stage 0 from any stage and reports it as a finished scroll.
            currentStage = 0;
            final Integer currentPosition = stagesAndCoordinates.get(currentStage);
            AnimationUtil.animateScroll(BillingHomeScrollView.this, currentPosition, SCROLL_ANIM_DURATION);
            watcher.onScroll(0, currentPosition, goingDown, true);
        };
    }

    public BillingHomeScrollView withWatcher(final BillingHomeScrollWatcher watcher) {
        this.watcher = watcher;
        return this;
    }

    /**
     * Adds or replaces a stage position, including the seeded stages 0 and 3.
     */
    public BillingHomeScrollView withStagePosition(final int stage, final int scrollValue) {
        stagesAndCoordinates.put(stage, scrollValue);
        return this;
    }

    private boolean isInLastStage(final int stage) {
        // Stage 3 is the last one; the clamps in getMostLikelyStage also hard-code 3.
        return stage == 3;
    }
}

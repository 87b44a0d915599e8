/*
 * Caches the views of the voice details container and adds two behaviours to its scroll view. A
 * touch listener keeps the parent from intercepting gestures while a finger is down. A scroll
 * listener shows a sticky list header once the summary header has scrolled past. The fields are
 * package-private and are written by BillVoiceConsumptionDetailsView.bindContent.
 */
package br.com.torlalin.cleanversion.bill.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import br.com.torlalin.cleanversion.R;

public class BillVoiceDetailsViewHolder {

    TextView mostCalled;
    TextView mostReceived;
    TextView mostCalledMin;
    NestedScrollView detailsContainer;
    ImageView detailsLoading;
    LinearLayout detailsListView;
    View detailsListHeader;
    View detailsHeaderContainer;

    BillVoiceDetailsViewHolder(View detailsLayout) {
        mostCalled = (TextView) detailsLayout.findViewById(R.id.cv_consumption_details_most_called);
        mostReceived = (TextView) detailsLayout.findViewById(R.id.cv_consumption_details_most_received);
        mostCalledMin = (TextView) detailsLayout.findViewById(R.id.cv_consumption_details_most_called_min);
        detailsContainer = (NestedScrollView) detailsLayout.findViewById(R.id.cv_consumption_details_container);
        detailsLoading = (ImageView) detailsLayout.findViewById(R.id.cv_consumption_details_loading);
        detailsListView = (LinearLayout) detailsLayout.findViewById(R.id.cv_consumption_details_list_view);
        detailsListHeader = detailsLayout.findViewById(R.id.cv_consumption_details_list_header);
        detailsHeaderContainer = detailsLayout.findViewById(R.id.cv_consumption_details_header_container);
        // Runs after the lookups, because both helpers use detailsContainer and the scroll
        // listener reads detailsHeaderContainer and detailsListHeader.
        interceptTouchEvents(detailsContainer);
        setupStickScroll(detailsContainer);
    }

    private void interceptTouchEvents(NestedScrollView detailsContainer) {
        // ACTION_DOWN stops the parent from intercepting, so this scroll view keeps the drag
        // inside an outer scroller. ACTION_UP hands interception back.
        detailsContainer.setOnTouchListener((view, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    break;

                case MotionEvent.ACTION_UP:
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                default: //No-Op
                    break;
            }
            // Forwarding to onTouchEvent keeps scrolling working. Returning true marks the event
            // as consumed.
            view.onTouchEvent(event);
            return true;
        });
    }

    private void setupStickScroll(NestedScrollView detailsContainer) {
        // Registered on the view tree observer, so it runs on scroll changes anywhere in that
        // tree, not only in this container.
        detailsContainer.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener(detailsContainer));
    }

    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener(NestedScrollView nestedScrollView) {
        return () -> {
            // The reference is the bottom edge of the summary header. With y 0 and height 200, the
            // list header shows once scrollY reaches 200. The > 0 check keeps it hidden while the
            // header has no size yet.
            float referencePose = detailsHeaderContainer.getY() + detailsHeaderContainer.getHeight();
            if (referencePose > 0 && nestedScrollView.getScrollY() >= referencePose) {
                detailsListHeader.setVisibility(View.VISIBLE);
            } else {
                detailsListHeader.setVisibility(View.GONE);
            }
        };
    }
}

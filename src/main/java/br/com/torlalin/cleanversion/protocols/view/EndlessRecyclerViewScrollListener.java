package br.com.torlalin.cleanversion.protocols.view;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A Scroll listener for RecyclerView to load more items as you approach the end.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting page index
    private int startingPageIndex = 0;
    // Layout manager
    RecyclerView.LayoutManager mLayoutManager;
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;

    public EndlessRecyclerViewScrollListener(StickyLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    /**
     * Runs on every scroll. Requests the next page once the last visible row is within
     * visibleThreshold of the end, then waits until the item count grows.
     */
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisibleItemPosition = ((StickyLayoutManager) mLayoutManager).findLastVisibleItemPosition();

        int totalItemCount = mLayoutManager.getItemCount();

        // A smaller count than before means the list was replaced, so paging starts over.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // Growth means the pending page arrived.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // For example, with 40 items, a threshold of 5 and row 36 last visible, 36 + 5 = 41 > 40,
        // so the next page loads.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            // Set after the call so no further request fires until items are added.
            loading = true;
        }
    }

    /**
     * Call this after clearing the list so paging restarts from the starting page.
     */
    public void resetState() {
        currentPage = startingPageIndex;
        previousTotalItemCount = 0;
        loading = true;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

}

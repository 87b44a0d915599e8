/*
 * Counts overlapping loads, so the swipe-refresh spinner starts on the first show() and stops once
 * enough hide() calls bring the count back to zero.
 */
package br.com.torlalin.cleanversion.home.interactor;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshContainerInteractor {

    private SwipeRefreshLayout swipeContainer;
    private Integer refreshingCount = 0;

    public RefreshContainerInteractor(SwipeRefreshLayout swipeContainer) {
        this.swipeContainer = swipeContainer;
    }

    public void hide() {
        refreshingCount--;
        if (refreshingCount <= 0 && swipeContainer != null) {
            refreshingCount = 0;
            swipeContainer.setRefreshing(false);
        }
    }

    public void show() {
        if (refreshingCount <= 0 && swipeContainer != null) {
                refreshingCount = 0;
                // The posted lambda reads the count when it runs, after the increment below, so a
                // hide() that lands first leaves the spinner off.
                swipeContainer.post(() -> swipeContainer.setRefreshing(refreshingCount > 0));
        }
        refreshingCount++;
    }
}

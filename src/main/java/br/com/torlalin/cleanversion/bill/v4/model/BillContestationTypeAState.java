/*
 * Chooses how the bill screen lays out the contestation tab, based on two feature flags. A factory
 * picks one state, and callers then read the tab visibility and the top margin for the graph
 * content from that state.
 */
package br.com.torlalin.cleanversion.bill.v4.model;

import android.view.View;

import br.com.torlalin.cleanversion.bill.v4.activity.BillHomeActivity;
import br.com.torlalin.cleanversion.util.ViewUtils;

public abstract class BillContestationTypeAState {

    /**
     * Tab layout height in dp; the enabled state converts it to pixels with ViewUtils.dpToPx.
     */
    private static final int DEFAULT_TABLAYOUT_HEIGHT = 48;

    protected BillHomeActivity activity;

    BillContestationTypeAState(BillHomeActivity activity){
        this.activity = activity;
    }

    public abstract int getContestationTabVisibility();

    public abstract int getGraphContentTopMargin();

    public static BillContestationTypeAState byFeatureFlagActivation(BillHomeActivity activity){
        BillContestationActivation flag = new BillContestationActivation();
        // The tab is enabled only when both the contestation flag and the A-test flag are on. If
        // either is off, the result is the disabled state, which hides the tab and adds no margin.
        if(flag.isContestationEnabled() && flag.isTestA()){
            return new EnabledState(activity);
        }else {
            return new DisabledState(activity);
        }
    }

    private static class DisabledState extends BillContestationTypeAState {

        DisabledState(BillHomeActivity activity) {
            super(activity);
        }

        @Override
        public int getContestationTabVisibility() {
            return View.GONE;
        }

        @Override
        public int getGraphContentTopMargin() {
            return 0;
        }
    }

    private static class EnabledState extends BillContestationTypeAState {

        EnabledState(BillHomeActivity activity) {
            super(activity);
        }

        @Override
        public int getGraphContentTopMargin() {
            return ViewUtils.dpToPx(activity, DEFAULT_TABLAYOUT_HEIGHT);
        }

        @Override
        public int getContestationTabVisibility() {
            return View.VISIBLE;
        }
    }
}

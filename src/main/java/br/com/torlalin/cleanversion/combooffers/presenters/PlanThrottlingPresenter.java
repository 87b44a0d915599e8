/*
 * Feeds the throttling disclaimer screen: start() sends a view-tracking event, and setupData
 * formats a bandwidth in kilobytes through DataUsageUtils and hands the resulting text to the
 * view.
 */
package br.com.torlalin.cleanversion.combooffers.presenters;

import br.com.torlalin.cleanversion.combooffers.contracts.PlanThrottlingContract;
import br.com.torlalin.cleanversion.util.DataUsageUtils;

public class PlanThrottlingPresenter implements PlanThrottlingContract.Presenter {

    private final PlanThrottlingContract.View view;

    public PlanThrottlingPresenter(PlanThrottlingContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.trackEvent("ExtraPackagesThrottling: DisclaimerExtraPackages View");
    }

    @Override
    public void setupData(final float bandwidthKb) {
        final String formattedBandwidth = DataUsageUtils.formatBandwidthKb(bandwidthKb);
        view.showFormattedInfo(formattedBandwidth);
    }
}

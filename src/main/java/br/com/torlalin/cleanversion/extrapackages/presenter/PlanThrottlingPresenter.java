/*
 * Deprecated presenter for a throttling disclaimer screen: on start it asks the view to track a
 * view event, and setupData formats a bandwidth figure through DataUsageUtils.formatBandwidthKb
 * and hands the resulting text to the view.
 */
package br.com.torlalin.cleanversion.extrapackages.presenter;

import br.com.torlalin.cleanversion.extrapackages.contract.PlanThrottlingContract;
import br.com.torlalin.cleanversion.util.DataUsageUtils;

@Deprecated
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
    public void setupData(float bandwidth) {
        String bandwidthFormatted = DataUsageUtils.formatBandwidthKb(bandwidth);
        view.showFormattedInfo(bandwidthFormatted);
    }
}

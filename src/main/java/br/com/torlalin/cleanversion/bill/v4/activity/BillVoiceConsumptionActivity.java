/*
 * Supplies the voice-specific pieces the base consumption activity asks for: which endpoint call
 * to make, the cache key, the model class, the toolbar title and the list sections built from a
 * fetched BillVoiceConsumption. Sections go to the fragment in a fixed order: an optional chart
 * header, then an optional package list, then the calls list. That order becomes their order in
 * the list. One cached feature flag decides both the endpoint and the cache key, so the two stay
 * in step.
 */
package br.com.torlalin.cleanversion.bill.v4.activity;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.InvoiceFeatureFlagChecker;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.v4.adapter.BillConsumptionSection;
import br.com.torlalin.cleanversion.bill.v4.analytics.BillAnalytics;
import br.com.torlalin.cleanversion.bill.v4.filter.ConsumptionVoiceDataFilter;
import br.com.torlalin.cleanversion.bill.v4.fragment.BillRecyclerViewWithFilterFragment;
import br.com.torlalin.cleanversion.bill.v4.holder.BillPackageHeaderHolder;
import br.com.torlalin.cleanversion.bill.v4.holder.BillVoiceGraphConsumptionHolder;
import br.com.torlalin.cleanversion.bill.v4.holder.BillVoiceHeaderConsumptionHolder;
import br.com.torlalin.cleanversion.bill.v4.holder.BillVoicePackageRowHolder;
import br.com.torlalin.cleanversion.bill.v4.holder.BillVoiceRowConsumptionHolder;
import br.com.torlalin.cleanversion.bill.v4.model.BillDetailEntryValue;
import br.com.torlalin.cleanversion.bill.v4.model.BillDetailPackage;
import br.com.torlalin.cleanversion.bill.v4.model.BillVoiceConsumption;
import br.com.torlalin.cleanversion.bill.v4.repository.BillEndpoint;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;

import java.util.List;

import retrofit2.Call;

public class BillVoiceConsumptionActivity extends BaseConsumptionActivity<BillVoiceConsumption> {

    @Override
    protected void addConsumptionSections(BillRecyclerViewWithFilterFragment fragment, BillVoiceConsumption billConsumption) {
        BillAnalytics.getInstance(this).tagEvent("Consumption: DetailedConsumptionMinutesScreen View");
        List<BillDetailEntryValue> billVoiceConsumptionDetails = billConsumption.getDetails();
        ConsumptionVoiceDataFilter filter = new ConsumptionVoiceDataFilter(billConsumption);

        // The chart header is added only when there is consumption to chart or more than one line
        // to compare; otherwise the list starts with packages or calls.
        if(filter.hasConsumption() || filter.hasMoreThanOneLine()){
            fragment.addSection(voiceHeaderSection(filter));
        }
        BillDetailPackage packages = billConsumption.getPackages();
        // Packages are optional in the response; a null package block, or one without details,
        // adds no section.
        if(packages != null && packages.hasDetails()) {
            fragment.addSection(packagesSection(packages));
        }
        // A null details list counts as zero calls. The calls section below is still added so its
        // header shows, but filter keys are configured only when there are calls to filter.
        int detailsElementsCount = billVoiceConsumptionDetails == null ? 0 : billVoiceConsumptionDetails.size();
        if(detailsElementsCount > 0){
            fragment.configureVoiceFilterKeys(filter);
        }
        fragment.addSection(callsSection(filter, detailsElementsCount));

    }

    @NonNull
    private BillConsumptionSection voiceHeaderSection(ConsumptionVoiceDataFilter filter) {
        // The month is set on the shared filter before the chart holder is built from it; the
        // chart pager reads getMonth from this same filter.
        filter.setMonth(getMonth());
        // No element count is set, so this is a header-only section that takes a single list
        // position.
        return new BillConsumptionSection().withHeaderLayout(new BillVoiceGraphConsumptionHolder(this, filter));
    }

    private BillConsumptionSection packagesSection(BillDetailPackage packages) {
        return new BillConsumptionSection().withHeaderLayout(new BillPackageHeaderHolder(this, packages.getPrice()))
                .withElementsCount(packages.hasDetails() ? packages.getDetails().size() : 0)
                .withRowLayout(new BillVoicePackageRowHolder(this, packages));
    }

    private BillConsumptionSection callsSection(ConsumptionVoiceDataFilter filter, int detailsElementsCount) {
        // The header holder gets the call count, and the rows are drawn by a holder over the same
        // filter the header chart uses.
        return new BillConsumptionSection().withHeaderLayout(new BillVoiceHeaderConsumptionHolder(this, detailsElementsCount))
                                    .withRowLayout(new BillVoiceRowConsumptionHolder(this, filter))
                                    .withElementsCount(detailsElementsCount);
    }

    @Override
    protected Call getConsumptionCall(BillEndpoint endPoint, String billId) {
        // With the packages flag on, the newer endpoint is used, in its invoice variant when the
        // invoice check passes; with the flag off, the older voice endpoint is used.
        if(isPackagesFeatureFlagEnabled()) {
            if(InvoiceFeatureFlagChecker.Invoice_on()) {
                return endPoint.newVoiceConsumptionInvoice(billId);
            }
            return endPoint.newVoiceConsumption(billId);
        }
        return endPoint.voiceConsumption(billId);
    }

    private boolean isPackagesFeatureFlagEnabled() {
        return FeatureFlagInteractor.getInstance().getCachedFlag("bill4.minutesPackages.and");
    }

    @Override
    protected String getModelConsumptionCacheKey() {
        // The key follows the same flag as getConsumptionCall, so a model cached from one
        // endpoint's response is not read back under the other; both newer endpoints share
        // "new_voice".
        return isPackagesFeatureFlagEnabled() ? "new_voice" : "voice";
    }

    @Override
    protected Class<BillVoiceConsumption> getModelClass() {
        return BillVoiceConsumption.class;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.minutes_consumption_text;
    }

    @Override
    protected void trackDetailEvent(BillVoiceConsumption consumption) {
    }
}

/*
 * Builds the internet consumption detail screen on top of BaseConsumptionActivity. It picks the
 * internet endpoint and fills the list fragment with a per-line section and, when allowed, a
 * packages section. While adding those sections it also asks the presenter for per-app consumption
 * over the billing cycle passed in the intent. The presenter answers later through one of three
 * view callbacks, and each callback appends a "consumption by app" section to the fragment kept
 * from the first pass, so addConsumptionSections must run before any of them. The packages section
 * and the per-app sections are each gated by a cached feature flag.
 */
package br.com.torlalin.cleanversion.bill.v4.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.InvoiceFeatureFlagChecker;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.v4.adapter.BillConsumptionSection;
import br.com.torlalin.cleanversion.bill.v4.contract.BillInternetConsumptionContract;
import br.com.torlalin.cleanversion.bill.v4.fragment.BillRecyclerViewWithFilterFragment;
import br.com.torlalin.cleanversion.bill.v4.holder.BillInternetByAppRowHolder;
import br.com.torlalin.cleanversion.bill.v4.holder.BillInternetPackageRowHolder;
import br.com.torlalin.cleanversion.bill.v4.holder.BillInternetRowHolder;
import br.com.torlalin.cleanversion.bill.v4.holder.BillMessageHolder;
import br.com.torlalin.cleanversion.bill.v4.holder.BillPackageHeaderHolder;
import br.com.torlalin.cleanversion.bill.v4.holder.BillTitleHeaderHolder;
import br.com.torlalin.cleanversion.bill.v4.model.BillInternetConsumption;
import br.com.torlalin.cleanversion.bill.v4.presenter.BillInternetConsumptionPresenter;
import br.com.torlalin.cleanversion.bill.v4.repository.BillEndpoint;
import br.com.torlalin.cleanversion.bill.v4.repository.BillRepository;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;

import java.util.List;

import retrofit2.Call;

public class BillInternetConsumptionActivity extends BaseConsumptionActivity<BillInternetConsumption> implements BillInternetConsumptionContract.View {

    /**
     * Set in addConsumptionSections and used by the presenter callbacks to append their sections,
     * so it is null until that method has run.
     */
    BillRecyclerViewWithFilterFragment consumptionFragment;
    private BillInternetConsumptionContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is created before super.onCreate so it already exists if the base class's
        // creation path reaches addConsumptionSections, which calls it.
        presenter = new BillInternetConsumptionPresenter(this, new BillRepository(this));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void addConsumptionSections(BillRecyclerViewWithFilterFragment fragment, BillInternetConsumption model) {
        this.consumptionFragment = fragment;
        fragment.addSection(consumptionPerLineSection(model));
        // The packages section needs a non-null model that has packages and the internet packages
        // flag on; otherwise only the per-line section is present until per-app results arrive.
        if (model != null && model.hasPackages() && isPackagesFFActive()) {
            fragment.addSection(packagesSection(model));
        }

        // The cycle bounds come from intent extras and fall back to 0 when an extra is missing;
        // they are boxed to Long for the presenter call.
        Long billCycleStartTime = getIntent().getLongExtra("billCycleStart", 0);
        Long billCycleEndTime = getIntent().getLongExtra("billCycleEnd", 0);

        presenter.getConsumptionApps(billCycleStartTime, billCycleEndTime);
    }

    private boolean isPackagesFFActive() {
        return FeatureFlagInteractor.getInstance().getCachedFlag("bill4.internetPackages.and");
    }

    private boolean isConsumptionPerAppFFActive() {
        return FeatureFlagInteractor.getInstance().getCachedFlag("data.consumption.apps.and");
    }

    private BillConsumptionSection consumptionPerLineSection(BillInternetConsumption model) {
        // A null model or a null line list gives a section with zero rows instead of failing.
        int internetLinesCount = model != null && model.getLines() != null ?
                model.getLines().size() : 0;
        return new BillConsumptionSection()
                .withHeaderLayout(new BillTitleHeaderHolder(this, R.string.line_utilization))
                .withElementsCount(internetLinesCount)
                .withRowLayout(new BillInternetRowHolder(this, model));
    }

    private BillConsumptionSection packagesSection(BillInternetConsumption model) {
        // Called only after the caller has checked that the model is non-null and has packages.
        return new BillConsumptionSection()
                .withHeaderLayout(new BillPackageHeaderHolder(this, model.getPackageTotal()))
                .withElementsCount(model.getPackages().size())
                .withRowLayout(new BillInternetPackageRowHolder(this, model.getPackages()));
    }

    @Override
    protected Call getConsumptionCall(BillEndpoint billService, String billId) {
        // When the invoice flag is on, the invoice variant of the internet endpoint is used;
        // otherwise the regular one is used.
        if(InvoiceFeatureFlagChecker.Invoice_on()){
            return billService.internetConsumptionInvoice(billId);
        }
        return billService.internetConsumption(billId);
    }

    @Override
    protected Class<BillInternetConsumption> getModelClass() {
        return BillInternetConsumption.class;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.internet;
    }

    @Override
    protected String getModelConsumptionCacheKey() {
        return "internet";
    }

    @Override
    protected void trackDetailEvent(BillInternetConsumption model) {
    }

    @Override
    public void showConsumptionApps(List<BillInternetConsumption.BillInternetApp> data) {
        // Nothing is added when the presenter returns no apps or the per-app flag is off, so the
        // screen keeps only its earlier sections.
        if (data.isEmpty() || !isConsumptionPerAppFFActive()) {
            return;
        }

        BillConsumptionSection section = new BillConsumptionSection()
                .withHeaderLayout(new BillTitleHeaderHolder(this, R.string.consumption_by_app))
                .withElementsCount(data.size())
                .withRowLayout(new BillInternetByAppRowHolder(this, data));

        consumptionFragment.addSection(section);
        consumptionFragment.notifyAdapter(1);
    }

    @Override
    public void showEmptyListApps() {
        // The empty and error callbacks stay silent when the per-app flag is off, matching
        // showConsumptionApps.
        if (!isConsumptionPerAppFFActive()) {
            return;
        }

        showMessageHolder(getString(R.string.bill_consumption_per_app_empty_title), getString(R.string.bill_consumption_per_app_empty));
    }

    @Override
    public void showErrorLoadApps() {
        if (!isConsumptionPerAppFFActive()) {
            return;
        }

        showMessageHolder(getString(R.string.bill_consumption_per_app_error_title), getString(R.string.bill_consumption_per_app_error));
    }

    /**
     * Shows a single message row with the given title and description under the same "consumption
     * by app" header the app list uses, so the empty and error states take the place of that list.
     */
    private void showMessageHolder(String title, String description) {
        BillConsumptionSection section = new BillConsumptionSection()
                .withHeaderLayout(new BillTitleHeaderHolder(this, R.string.consumption_by_app))
                .withElementsCount(1)
                .withRowLayout(new BillMessageHolder(this, title, description));

        consumptionFragment.addSection(section);
        consumptionFragment.notifyAdapter(1);
    }
}

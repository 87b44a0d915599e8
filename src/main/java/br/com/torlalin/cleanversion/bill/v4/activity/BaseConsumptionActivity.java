/*
 * Generic screen that loads and shows one bill's consumption details as a model of type T.
 * Subclasses supply the toolbar title, the request, the model class, the cache key, analytics and
 * how the sections are filled. onCreate restores the bill id, month, status and a JSON copy of the
 * model from saved state, or reads them from the intent, then creates a BaseConsumptionPresenter
 * whose hooks call back into the subclass. Without a model, it shows a loading fragment and asks
 * the presenter to load. Results come back through consumptionCallback or failure, which swap
 * fragments in the single content holder, and requests are cancelled in onStop.
 */
package br.com.torlalin.cleanversion.bill.v4.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.bill.analytics.BillGATrack;
import br.com.torlalin.cleanversion.bill.chart.ChartPointStatus;
import br.com.torlalin.cleanversion.bill.v4.contract.BaseConsumptionContract;
import br.com.torlalin.cleanversion.bill.v4.fragment.BillRecyclerViewWithFilterFragment;
import br.com.torlalin.cleanversion.bill.v4.presenter.BaseConsumptionPresenter;
import br.com.torlalin.cleanversion.bill.v4.repository.BillEndpoint;
import br.com.torlalin.cleanversion.bill.v4.repository.BillRepository;
import br.com.torlalin.cleanversion.databinding.CvBaseConsumptionActivityV4Binding;
import br.com.torlalin.cleanversion.fragment.ErrorFragment;
import br.com.torlalin.cleanversion.fragment.LoadingFragment;
import br.com.torlalin.cleanversion.util.DateUtils;
import br.com.torlalin.cleanversion.util.EventEmitter;
import br.com.torlalin.cleanversion.util.GsonUtil;
import br.com.torlalin.cleanversion.util.StringUtils;
import br.com.torlalin.cleanversion.util.ViewUtils;

import retrofit2.Call;

public abstract class BaseConsumptionActivity<T> extends BaseActivity<CvBaseConsumptionActivityV4Binding> implements BaseConsumptionContract.View<T> {

    /**
     * billId and billStatus serve as both intent extras and saved-state keys, while the cycle
     * start is read only from the intent.
     */
    public static final String BILL_ID_BUNDLE_KEY = "billId";
    public static final String BILL_CYCLE_START = "billCycleStart";
    public static final String BILL_CYCLE_END = "billCycleEnd";
    public static final String BILL_STATUS_BUNDLE_KEY = "billStatus";
    public static final String OPEN_FILTER = "open_filter";
    public static final String CLOSE_FILTER = "close_filter";

    /**
     * Bottom padding in dp, converted to pixels for the consumption list in consumptionCallback.
     */
    private static final int BOTTOM_MARGIN_IN_DP = 70;
    private static final String BILL_MODEL_CONSUMPTION_SAVED_STATE = "billModelConsumptionSavedStated";
    private static final String MONTH_SAVED_STATE = "monthSavedState";
    /**
     * Tag used to find the list fragment again after recreation instead of creating a duplicate.
     */
    private static final String CONSUMPTION_FRAGMENT_TAG = "voice_fragment";
    private BillRecyclerViewWithFilterFragment consumptionFragment;
    private FragmentManager supportFragmentManager;
    private T modelConsumptionBody;
    private String billId;
    private String month;
    private ChartPointStatus billStatus;
    private BaseConsumptionContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must run before createPresenter and the model check, since both depend on billId and the
        // restored model.
        loadBundle(savedInstanceState);
        configureToolbar();
        createPresenter();

        // A restored model is shown directly without a request; otherwise the loading fragment
        // sits below the toolbar until data arrives.
        if (this.modelConsumptionBody == null) {
            addToolbarMargin();
            addFragment(new LoadingFragment());
            loadConsumption();
        } else {
            consumptionCallback(this.modelConsumptionBody);
        }
        subscribeToolbarEmitter();
    }

    @Override
    protected void onStart() {

        super.onStart();

        // Each start reports the detail event only when a model is already present, as after a
        // restore or a return to the screen.
        if (this.modelConsumptionBody == null) return;

        trackDetailEvent(this.modelConsumptionBody);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        if (this.billId != null) {
            outState.putString(BILL_ID_BUNDLE_KEY, this.billId);
        }
        if (this.modelConsumptionBody != null) {
            // The model is stored as JSON and parsed back with getModelClass in loadBundle, so T
            // must round-trip through GsonUtil.
            outState.putString(BILL_MODEL_CONSUMPTION_SAVED_STATE, GsonUtil.toJson(this.modelConsumptionBody));
        }
        outState.putSerializable(BILL_STATUS_BUNDLE_KEY, this.billStatus);
        outState.putString(MONTH_SAVED_STATE, this.month);
    }

    protected void onChartFilterChanged() {

        if (consumptionFragment != null)
            consumptionFragment.notifyAdapter(1);
    }

    private void loadBundle(Bundle bundle) {

        // A saved bundle wins over the intent, so after recreation the intent extras are not read
        // again.
        if (bundle != null) {
            billId = bundle.getString(BILL_ID_BUNDLE_KEY);
            billStatus = (ChartPointStatus) bundle.getSerializable(BILL_STATUS_BUNDLE_KEY);
            month = bundle.getString(MONTH_SAVED_STATE);
            String modelConsumptionSavedStated = bundle.getString(BILL_MODEL_CONSUMPTION_SAVED_STATE);
            if (modelConsumptionSavedStated != null) {
                this.modelConsumptionBody = GsonUtil.fromJson(modelConsumptionSavedStated, getModelClass());
            }
        } else {
            String intentBillId = getIntent().getStringExtra(BILL_ID_BUNDLE_KEY);
            // An empty id is ignored, which leaves billId null.
            if (intentBillId != null && !intentBillId.isEmpty()) {
                billId = intentBillId;
            }

            if (getIntent() != null && getIntent().hasExtra(BILL_CYCLE_START)) {
                // The cycle start timestamp becomes a full month name, lowercased and then
                // capitalized; without the extra, month is an empty string.
                month = DateUtils.formatCompleteMonthText(getIntent().getLongExtra(BILL_CYCLE_START, 0)).toLowerCase().toLowerCase();
                month = StringUtils.capitalize(month);
            } else {
                month = "";
            }

            billStatus = (ChartPointStatus) getIntent().getSerializableExtra(BILL_STATUS_BUNDLE_KEY);
        }
    }

    private void configureToolbar() {

        setSupportActionBar(binding.billConsumptionToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getToolbarTitle());
            actionBar.setDisplayHomeAsUpEnabled(true);
            binding.billConsumptionToolbar.setNavigationOnClickListener(view -> finish());
        }
    }

    private void subscribeToolbarEmitter() {

        // When the list fragment announces its creation, the content holder stops being placed
        // below the toolbar.
        EventEmitter.getInstance().subscribe("recycler_fragment_created", bundle -> removeToolbarMargin());
    }

    private void addToolbarMargin() {

        RelativeLayout.LayoutParams marginParams = (RelativeLayout.LayoutParams) binding.billConsumptionContentHolder.getLayoutParams();
        // Places the content holder below the toolbar while the loading or error fragment is
        // shown.
        marginParams.addRule(RelativeLayout.BELOW, R.id.bill_consumption_toolbar);
        binding.billConsumptionContentHolder.setLayoutParams(marginParams);
    }

    private void removeToolbarMargin() {

        RelativeLayout.LayoutParams marginParams = (RelativeLayout.LayoutParams) binding.billConsumptionContentHolder.getLayoutParams();
        // Clears the BELOW rule that addToolbarMargin set.
        marginParams.addRule(RelativeLayout.BELOW, 0);
        binding.billConsumptionContentHolder.setLayoutParams(marginParams);
    }

    private void addFragment(Fragment fragment) {

        FragmentTransaction transaction = supportFragmentManager().beginTransaction();

        // replace removes whatever fragment the holder currently shows, so the loading, error and
        // list screens never stack.
        transaction.replace(getContentHolder(), fragment);

        transaction.commit();
    }

    private void addFragment(Fragment fragment, String fragmentTag) {

        FragmentTransaction transaction = supportFragmentManager().beginTransaction();
        transaction.replace(getContentHolder(), fragment, fragmentTag);
        transaction.commit();
    }

    private FragmentManager supportFragmentManager() {

        if (supportFragmentManager == null) {
            supportFragmentManager = getSupportFragmentManager();
        }

        return supportFragmentManager;
    }

    private int getContentHolder() {

        return R.id.bill_consumption_content_holder;
    }

    protected abstract @StringRes
    int getToolbarTitle();

    protected abstract void addConsumptionSections(BillRecyclerViewWithFilterFragment recyclerViewWithFilterFragment, T modelConsumption);

    protected abstract Call getConsumptionCall(BillEndpoint endpoint, String billId);

    protected abstract void trackDetailEvent(T model);

    protected abstract Class<T> getModelClass();

    protected abstract String getModelConsumptionCacheKey();

    /**
     * The presenter instance is not kept here; the presenter field is filled only by setPresenter.
     * Its hooks delegate to the subclass and pass the current billId to the request.
     */
    protected void createPresenter() {

        new BaseConsumptionPresenter<T>(this, new BillRepository(this)) {

            @Override
            protected Call<T> getConsumptionCall(BillEndpoint endpoint) {

                // billId is read at request time, so a retry uses the current value.
                return BaseConsumptionActivity.this.getConsumptionCall(endpoint, billId);
            }

            @Override
            protected String getModelConsumptionCacheKey() {

                return BaseConsumptionActivity.this.getModelConsumptionCacheKey();
            }

            @Override
            protected Class<T> getModelClass() {

                return BaseConsumptionActivity.this.getModelClass();
            }
        };
    }

    private void loadConsumption() {

        presenter.loadConsumption(billId);
    }

    @Override
    public void consumptionCallback(T modelConsumption) {

        // Keeps the model for saved state, attaches the list fragment once, then lets the subclass
        // fill its sections.
        this.modelConsumptionBody = modelConsumption;
        attachFragment();
        addConsumptionSections(this.consumptionFragment, modelConsumption);
        this.consumptionFragment.withBottomMargin(ViewUtils.dpToPx(this, BOTTOM_MARGIN_IN_DP));
    }

    private void attachFragment() {

        // After recreation, the fragment manager may already hold the list under its tag, and
        // reusing it avoids a second instance. Either way, it is committed into the holder in
        // place of the loading fragment.
        if (consumptionFragment == null) {
            consumptionFragment = (BillRecyclerViewWithFilterFragment) supportFragmentManager().findFragmentByTag(CONSUMPTION_FRAGMENT_TAG);
            if (consumptionFragment == null) {
                consumptionFragment = BillRecyclerViewWithFilterFragment.init();
            }
            addFragment(consumptionFragment, CONSUMPTION_FRAGMENT_TAG);
        }
    }

    @Override
    protected int getLayoutResId() {

        return R.layout.cv_base_consumption_activity_v4;
    }

    @Override
    public void setPresenter(BaseConsumptionContract.Presenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void failure() {

        BillGATrack.track("home", "erro_ver_detalhes_consumo");
        // The retry handler shows the loading fragment again and repeats the request for the same
        // billId.
        addFragment((new ErrorFragment()).retry(view -> {
            addFragment(new LoadingFragment());
            loadConsumption();
        }));
        // Restores the toolbar offset in case the list fragment had removed it.
        addToolbarMargin();
    }

    @Override
    protected void onStop() {

        // In-flight requests are cancelled whenever the screen stops, before the superclass runs.
        this.presenter.cancelRequests();
        super.onStop();
    }

    public String getMonth() {

        return month;
    }
}

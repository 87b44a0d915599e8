/*
 * Android screen that shows the user's bills. The bill presenter and the negotiation presenter are
 * built in onCreate, but their instances are not kept here; the presenter field is filled only
 * through setPresenter, and onResume starts it. While it works, a loading fragment covers the body
 * holder. The presenter then calls summarized, which swaps in the graph fragment after a delay or
 * shows an empty-state fragment, or calls failure, which adds an error fragment with retry. All
 * content fragments share one container and are found again by tag. The toolbar and tabs turn
 * transparent over the graph and solid elsewhere, and a help menu item appears once bills have
 * loaded.
 */
package br.com.torlalin.cleanversion.bill.v4.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.appboy.AppBoyApplicationInteractor;
import br.com.torlalin.cleanversion.appboy.LogTrigger;
import br.com.torlalin.cleanversion.bill.analytics.BillGATrack;
import br.com.torlalin.cleanversion.bill.fragment.BillContestationFragment;
import br.com.torlalin.cleanversion.bill.fragment.NoBillsFragment;
import br.com.torlalin.cleanversion.bill.model.DetailedBill;
import br.com.torlalin.cleanversion.bill.negotitation.RuntimeRenegotiationCache;
import br.com.torlalin.cleanversion.bill.negotitation.models.RenegotiatedDebt;
import br.com.torlalin.cleanversion.bill.negotitation.presenter.MvPNegotiationPresenter;
import br.com.torlalin.cleanversion.bill.negotitation.presenter.NegotiationPresenter;
import br.com.torlalin.cleanversion.bill.v4.analytics.BillAnalytics;
import br.com.torlalin.cleanversion.bill.v4.analytics.BillContestationAnalytics;
import br.com.torlalin.cleanversion.bill.v4.contract.DetailedBillContract;
import br.com.torlalin.cleanversion.bill.v4.fragment.BillGraphFragment;
import br.com.torlalin.cleanversion.bill.v4.fragment.BillLoadingFragment;
import br.com.torlalin.cleanversion.bill.v4.model.BillContestationTypeAState;
import br.com.torlalin.cleanversion.bill.v4.model.HomeBill;
import br.com.torlalin.cleanversion.bill.v4.model.TopMarginProvider;
import br.com.torlalin.cleanversion.bill.v4.presenter.DetailedBillPresenter;
import br.com.torlalin.cleanversion.bill.v4.repository.BillRepository;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.fragment.ErrorFragment;
import br.com.torlalin.cleanversion.getHelp.GetHelp;
import br.com.torlalin.cleanversion.getHelp.GetHelpCallbacksImplementation;
import br.com.torlalin.cleanversion.notification.interactor.NotificationInteractor;
import br.com.torlalin.cleanversion.notification.repository.NotificationRepository;
import br.com.torlalin.cleanversion.recurringcreditcard.activity.PopupRecurringCreditDialog;
import br.com.torlalin.cleanversion.util.EventEmitter;
import br.com.torlalin.cleanversion.util.ViewUtils;
import br.com.torlalin.gethelp.GethelpBuilder;

import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.Iterables;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Serves as the view for the bill contract and the negotiation presenter, and supplies the top
 * margin to the graph and contestation fragments.
 */
public class BillHomeActivity extends AppCompatActivity implements DetailedBillContract.View,
        TopMarginProvider, MvPNegotiationPresenter.View {

    /**
     * startForSecondCopy sets this intent extra and showSecondBillFromExtras reads it; it defaults
     * to false when absent.
     */
    public static final String SHOULD_OPEN_SECOND_BILL_DIALOG_KEY = "shouldDisplaySecondBillDialogOnStartupKey";
    public static final String SECOND_BILL_ANALYTICS_ORIGIN = "secondBillOrigin";
    /**
     * Compared with equals against the whole deep link path, so a path with a trailing slash or an
     * extra segment does not open the dialog.
     */
    private static final String BILL_OPEN_DIALOG_DEEP_LINK_PATH = "/2viafatura";
    /**
     * Fragment tags passed to findFragmentByTag, so addFragment and the tag-based removeFragment
     * can find fragments again, including ones the fragment manager restored.
     */
    private static final String BILL_GRAPH_FRAGMENT_TAG = "bill_graph_fragment";
    private static final String BILL_CONTESTATION_FRAGMENT_TAG = "bill_contestation_fragment";
    private static final String BILL_ERROR_FRAGMENT_TAG = "bill_error_fragment";
    private static final String BILL_LOADING_FRAGMENT_TAG = "bill_loading_fragment";
    private static final String BILL_NO_BILLS_FRAGMENT_TAG = "bill_no_bills_fragment";
    /**
     * The two event names are subscribed in setEventListeners, and the two bundle keys are read
     * from the event payloads.
     */
    public static final String TOOLBAR_TITLE_ALPHA_BUNDLE_KEY = "TOOLBAR_TITLE_ALPHA_BUNDLE_KEY";
    public static final String TOOLBAR_TITLE_BUNDLE_KEY = "TOOLBAR_TITLE_BUNDLE_KEY";
    public static final String CHANGE_TOOLBAR_TITLE_ALPHA = "changeToolbarTitleAlpha";
    public static final String CHANGE_TOOLBAR_TITLE = "changeToolbarTitle";

    /**
     * Used both as the intent extra and as the saved-state key, so loadBundle reads the same name
     * from either source.
     */
    public static final String BILL_ID_BUNDLE_KEY = "billId";

    /**
     * Stays null until setPresenter runs, which is why refresh, onResume, onPause and onStop all
     * check it first.
     */
    private DetailedBillContract.Presenter presenter;
    /**
     * Stays null when neither saved state nor the intent supplies a non-empty id; passed as is to
     * the graph fragment's init.
     */
    private String currentBillId;
    private BillGraphFragment billGraphFragment;
    private BillLoadingFragment loadingFragment;
    private ErrorFragment errorFragment;
    private NotificationInteractor notificationInteractor;
    private FragmentManager supportFragmentManager;

    private BillContestationFragment contestationFragment;
    /**
     * Read from the feature flags once in onCreate; it decides whether the tab layout is visible
     * and what getTopMargin returns.
     */
    private BillContestationTypeAState contestationState;
    /**
     * Set true in onCreate, onStart, onResume and refresh, and false in onPause and onStop. The
     * delayed graph swap and the no-bills fragment check it, so no fragment transaction runs while
     * the screen is away.
     */
    private boolean isShowing = false;
    /**
     * Becomes true only after the graph or the empty state is actually shown; until then each
     * onResume starts the presenter again.
     */
    private boolean isDataLoaded = false;
    private TextView toolbarTextView;

    private MenuItem getHelpMenuItem;
    /**
     * Records that bills arrived, so a menu created later can still reveal the help item.
     */
    private boolean billsLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because the toolbar and navigation-bar setup both look up
        // views in it.
        setLayoutActivity();
        configureTransparentToolBar();
        addTranslucentNavigationBar();
        // Runs before the graph fragment is created, so currentBillId is ready when the bills
        // arrive.
        loadBundle(savedInstanceState);
        new DetailedBillPresenter(this, new BillRepository(this));
        new NegotiationPresenter(this);
        notificationInteractor = new NotificationInteractor(new NotificationRepository());

        // After recreation the fragment manager may restore an old graph fragment under this tag;
        // removing it avoids stacking a second one.
        removeFragment(BILL_GRAPH_FRAGMENT_TAG);
        contestationState = BillContestationTypeAState.byFeatureFlagActivation(this);
        billGraphFragment = new BillGraphFragment().init();
        billGraphFragment.setTopMarginProvider(this);
        // With keepState true, addFragment always adds this new instance rather than reusing a
        // tagged one.
        addFragment(billGraphFragment, true, BILL_GRAPH_FRAGMENT_TAG);

        createContestationFragment();

        isShowing = true;
        isDataLoaded = false;
        // Added after the graph into the same holder, so the loading fragment sits on top until
        // the delayed swap in fillGraphFragment.
        addLoadingGraph();
        BillGATrack.sendScreen("Fatura Digital");

        setEventListeners();
        trackBillHomeStart();
        handleDeeplinkNotifications();
        showPopup();
    }


    /**
     * Does nothing until a presenter is set. It does not reset isDataLoaded, so it starts the
     * presenter directly instead of relying on onResume.
     */
    public void refresh(){
        if (presenter != null) {
            isShowing = true;
            addLoadingGraph();
            presenter.start();
        }
    }

    private void handleDeeplinkNotifications() {
        if (getIntent() != null) {
            // The intent's data URI, possibly null, is handed to the interactor unchanged.
            notificationInteractor.handleDeeplinkURI(getIntent().getData());
        }
    }

    private void trackBillHomeStart() {
        BillAnalytics.getInstance(this).tagEvent("Billing: BillHomeScreen View");
    }

    private void createContestationFragment() {
        contestationFragment = BillContestationFragment.builder()
                .showToolbarOverlay()
                .topMarginProvider(this)
                .build();
    }

    private void setLayoutActivity() {
        setContentView(R.layout.cv_activity_billing_home_v4_transparent);
    }

    /**
     * Sets the body holder's top margin to zero on the existing params object, so the content runs
     * up under the transparent toolbar.
     */
    private void setupToolbarTransparency() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) findViewById(R.id.bill_body_holder).getLayoutParams();
        layoutParams.topMargin = 0;
    }

    private boolean shouldDisplaySecondBillDialogOnStartup() {
        // True when either the extra or the deep link path asks for the dialog, and only while
        // fallback mode is off.
        return (showSecondBillFromExtras() || showSecondBillFromPath()) && this.fallbackModeIsOff();
    }

    private boolean showSecondBillFromExtras() {
        return getIntent().getBooleanExtra(SHOULD_OPEN_SECOND_BILL_DIALOG_KEY, false);
    }

    private boolean showSecondBillFromPath() {
        Uri deeplinkUri = getDeeplinkUri();
        // Both the URI and its path can be null, so both are checked before comparing.
        if(deeplinkUri != null && deeplinkUri.getPath() != null){
            return deeplinkUri.getPath().equals(BILL_OPEN_DIALOG_DEEP_LINK_PATH);
        }
        return false;
    }

    private Uri getDeeplinkUri() {
        return getIntent().getData();
    }

    private boolean fallbackModeIsOff() {
        return !FeatureFlagInteractor.getInstance().isFallbackModeOn();
    }


    /**
     * From Lollipop on, the status bar is transparent and the layout draws behind it. The toolbar
     * holder therefore grows by the status bar height, for example an action bar of 56 plus a
     * status bar of 24 gives 80. On older versions it is only the action bar height, and the
     * overlay is hidden.
     */
    private void addTranslucentNavigationBar() {
        setupToolbarTransparency();
        View toolbarHolder = findViewById(R.id.billing_toolbar_holder);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbarHolder.getLayoutParams();

        toolbarHolder.setVisibility(View.VISIBLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarColorAndUiFlags(Color.TRANSPARENT, View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            layoutParams.height = ViewUtils.getActionBarHeight(this) + ViewUtils.getStatusBarHeight(this);
            toolbarHolder.setLayoutParams(layoutParams);
            findViewById(R.id.billing_status_bar_overlay).setVisibility(View.VISIBLE);
        } else {
            layoutParams.height = ViewUtils.getActionBarHeight(this);
            toolbarHolder.setLayoutParams(layoutParams);
            findViewById(R.id.billing_status_bar_overlay).setVisibility(View.GONE);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarColorAndUiFlags(Integer color, Integer uiFlags) {
        Window window = getWindow();
        window.setStatusBarColor(color);
        window.getDecorView().setSystemUiVisibility(uiFlags);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isShowing = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShowing = true;
        // Restarts loading on each resume until data has been shown, covering a load that onPause
        // or onStop cancelled.
        if (presenter != null && !isDataLoaded) {
            presenter.start();
        }
        AppBoyApplicationInteractor.sendTrigger(getApplicationContext(), LogTrigger.TRIGGER_BILLING_VIEW);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShowing = false;
        // The running request is cancelled so its callbacks do not land while the screen is
        // hidden; onResume restarts it because isDataLoaded is still false.
        if (presenter != null) {
            presenter.cancel();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShowing = false;
        if (presenter != null) {
            presenter.cancel();
        }
    }

    /**
     * Removes the previous loading instance, a no-op the first time when the field is null, before
     * adding a fresh one. The toolbar goes solid because nothing dark sits behind it yet.
     */
    private void addLoadingGraph() {
        setupWhiteToolbarAndTab();
        removeFragment(loadingFragment);
        loadingFragment = new BillLoadingFragment();
        addFragment(loadingFragment, true, BILL_LOADING_FRAGMENT_TAG);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written before the super call so loadBundle can restore the id after recreation.
        outState.putString(BILL_ID_BUNDLE_KEY, currentBillId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Saved state wins even when the saved id is null. An intent extra that is null or empty
     * leaves currentBillId unchanged.
     */
    private void loadBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentBillId = savedInstanceState.getString(BILL_ID_BUNDLE_KEY);
            return;
        }
        String billIdFromIntent = getIntent().getStringExtra(BILL_ID_BUNDLE_KEY);
        if (billIdFromIntent != null && !billIdFromIntent.isEmpty()) {
            currentBillId = billIdFromIntent;
        }
    }

    @Override
    public void summarized(List<DetailedBill> bills) {
        // A null list and an empty list both lead to the empty state, and the help button stays
        // hidden.
        if (bills == null || bills.isEmpty()) {
            showNoBillsFragment();
        } else {
            setupSecondBillDialogIfNeed(bills);
            fillGraphFragment(bills);
            showGetHelpButton();
        }
    }

    /**
     * Sorts the presenter's list in place by ascending due date and marks the last bill, the one
     * with the latest due date. For due dates d3, d1, d2 the order becomes d1, d2, d3 and the d3
     * bill gets the dialog flag. The graph then receives this sorted list.
     */
    private void setupSecondBillDialogIfNeed(List<DetailedBill> bills) {
        if (this.shouldDisplaySecondBillDialogOnStartup()) {
            Collections.sort(bills, (lhs, rhs) -> lhs.getDueDate().compareTo(rhs.getDueDate()));
            DetailedBill lastBill = Iterables.getLast(bills);
            lastBill.shouldDisplaySecondBillDialog(true);
            lastBill.setSecondBillCopyOrigin(this.getSecondBillOriginFromExtras());
        }
    }

    /**
     * A missing extra falls back to INVOICE. A present extra is cast to Origin, so any other
     * Serializable there would throw.
     */
    private Origin getSecondBillOriginFromExtras() {
        Origin origin = null;
        Serializable originFromExtras = getIntent().getSerializableExtra(SECOND_BILL_ANALYTICS_ORIGIN);
        if (originFromExtras != null) {
            origin = (Origin) originFromExtras;
        }

        if (origin == null) {
            origin = Origin.INVOICE;
        }

        return origin;
    }

    private void showNoBillsFragment() {
        // Skipped while the screen is not showing. isDataLoaded then stays false and the next
        // onResume loads again.
        if (!isShowing) return;

        removeFragment(loadingFragment);
        replaceFragmentAnimated(new NoBillsFragment(), BILL_NO_BILLS_FRAGMENT_TAG);
        isDataLoaded = true;
    }

    /**
     * If the graph fragment has no view yet, nothing happens. The loading fragment stays, and
     * isDataLoaded stays false, so the next onResume asks the presenter again.
     */
    private void fillGraphFragment(List<DetailedBill> bills) {
        View graphFragmentView = billGraphFragment.getView();
        if (graphFragmentView == null) return;

        billGraphFragment.init(bills, this.currentBillId).update(bills, false);
        // The swap waits 1050 ms on the graph view's handler. If the screen stopped showing in the
        // meantime, the swap is dropped and the data counts as not loaded.
        graphFragmentView.postDelayed(() -> {
            if (!isShowing) return;
            setupTransparentToolbarAndTab();
            updateContestationTabLayout();
            removeFragment(loadingFragment);
            // replace clears everything in the body holder, including a leftover error fragment,
            // and keeps only the graph.
            replaceFragmentAnimated(billGraphFragment, BILL_GRAPH_FRAGMENT_TAG);
            isDataLoaded = true;
        }, 1050);
    }

    /**
     * Visibility comes from contestationState. A new listener is attached on every call to this
     * method.
     */
    private void updateContestationTabLayout() {
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setVisibility(contestationState.getContestationTabVisibility());
        tabLayout.addOnTabSelectedListener(createTabsListener());
    }

    @NonNull
    private TabLayout.OnTabSelectedListener createTabsListener() {
        return new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    handleContestationTabSelection(tab.getPosition());
                }
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {}
                @Override
                public void onTabReselected(TabLayout.Tab tab) {}
            };
    }

    /**
     * Tab 0 shows the graph over a transparent toolbar, and any other tab shows the contestation
     * fragment over a solid one. With keepState false, addFragment reuses a fragment already under
     * that tag by replacing with it, and adds the given instance only the first time.
     */
    private void handleContestationTabSelection(int position) {
        Boolean keepState = false;
        if (position == 0) {
            setupTransparentToolbarAndTab();
            addFragment(billGraphFragment, keepState, BILL_GRAPH_FRAGMENT_TAG);
        } else {
            setupWhiteToolbarAndTab();
            trackBillContestationTypeA();
            addFragment(contestationFragment, keepState, BILL_CONTESTATION_FRAGMENT_TAG);
        }
    }

    private void setupTransparentToolbarAndTab() {
        Toolbar toolbar = findViewById(R.id.billing_home_toolbar_new);
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimary));
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setBackgroundResource(R.color.transparent);
        tabLayout.setTabTextColors(getResources().getColor(R.color.white_70), getResources().getColor(R.color.colorPrimary));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
    }

    private void setupWhiteToolbarAndTab() {
        Toolbar toolbar = findViewById(R.id.billing_home_toolbar_new);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbar.setTitleTextColor(getResources().getColor(R.color.textColorPrimary));
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setBackgroundResource(R.color.colorPrimary);
        tabLayout.setTabTextColors(getResources().getColor(R.color.textColorPrimaryLight), getResources().getColor(R.color.textColorPrimary));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.textColorPrimary));
    }


    private void trackBillContestationTypeA() {
        BillContestationAnalytics.getInstance(this).trackTestTypeA();
    }

    /**
     * Tracks the error and swaps any earlier error fragment for a new one. Its retry shows loading
     * again and restarts the presenter.
     */
    @Override
    public void failure() {
        BillGATrack.track("home", "erro_ver_fatura_digital");
        removeFragment(errorFragment);
        errorFragment = ErrorFragment.newInstance(true);
        addFragment(errorFragment.retry(v -> {
            addLoadingGraph();
            presenter.start();
        }), true, BILL_ERROR_FRAGMENT_TAG);
    }

    /**
     * When a fragment with this tag exists and shouldKeepState is false, the container is replaced
     * with that existing instance and the argument is ignored. Otherwise the argument is added,
     * even if the tag is already in use.
     */
    private void addFragment(Fragment fragment, Boolean shouldKeepState, String tag) {
        FragmentManager fragmentManager = supportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int contentId = getContentHolder();
        Fragment fragmentByTag = fragmentManager.findFragmentByTag(tag);
        if (fragmentByTag != null && !shouldKeepState) {
            transaction.replace(contentId, fragmentByTag, tag);
        } else {
            transaction.add(contentId, fragment, tag);
        }
        transaction.commit();
    }

    private int getContentHolder() {
        return R.id.bill_body_holder;
    }

    /**
     * Removes by instance with a fade; null is ignored, as with loadingFragment before its first
     * creation.
     */
    private void removeFragment(final Fragment fragment) {
        if (fragment == null) {
            return;
        }

        FragmentTransaction transaction = supportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out);
        transaction.remove(fragment);
        transaction.commit();
    }

    /**
     * Removes by tag without animation; an unknown tag is ignored.
     */
    private void removeFragment(final String fragmentTag) {
        FragmentManager fragmentManager = supportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);

        if (fragment == null) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }

    private void replaceFragmentAnimated(final Fragment fragment, final String tag) {
        FragmentTransaction transaction = supportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out);
        transaction.replace(getContentHolder(), fragment, tag);
        transaction.commit();
    }

    /**
     * Looks up the fragment manager once and caches it in the field for later calls.
     */
    private FragmentManager supportFragmentManager() {
        if (supportFragmentManager == null) {
            supportFragmentManager = getSupportFragmentManager();
        }
        return supportFragmentManager;
    }

    private void configureTransparentToolBar() {
        Toolbar toolbar = findViewById(R.id.billing_home_toolbar_new);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The title is captured so the back-arrow listener can tell whether the toolbar still
            // shows the original title.
            String title = getString(R.string.billing_title);
            supportActionBar.setTitle(title);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            toolbar.setNavigationOnClickListener(getNavigationOnClickListener(supportActionBar, title));
            // The toolbar's first child is taken as its title view; the alpha event changes this
            // view.
            toolbarTextView = (TextView) toolbar.getChildAt(0);
        }
    }

    /**
     * Always returns true, so the menu is always displayed; the help item's visibility is handled
     * separately.
     */
    private boolean setupGetHelpButton(Menu menu){
        getHelpMenuItem = menu.add("Help");
        getHelpMenuItem.setIcon(R.drawable.ic_help);
        getHelpMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Hidden until bills load and the feature flag allows it, in showGetHelpButton (run again
        // here when the bills came before the menu).
        getHelpMenuItem.setVisible(false);
        if (billsLoaded) showGetHelpButton();
        getHelpMenuItem.setOnMenuItemClickListener((item) -> {
            // Built with the application context taken from the app config, not with this
            // activity.
            GetHelpCallbacksImplementation implementation = new GetHelpCallbacksImplementation(CleanVersionApplicationConfig.getApplicationContext());
            // Uses the last bill of the graph data. getHelpParams throws on an empty
            // list.
            Map<String, Object> gethelpParams = getHelpParams(billGraphFragment.data);
            GetHelp helpData = new GetHelp().getObject(gethelpParams);
            GethelpBuilder.INSTANCE.builder(this,
                    "invoice",
                    helpData.getBillStatus(),
                    helpData.getBillDueDate(),
                    helpData.getCycleID(),
                    helpData.getCycleStartDate(),
                    helpData.getCycleStartEnd(),
                    helpData.getBillValue(),
                    helpData.getElectronicBillEnabled(),
                    helpData.getAutomaticDebitEnabled(),
                    helpData.getListedCards(),
                    helpData.getCardsValue(),
                    implementation
            ).openGethelpActivity();
            return true;
        });
        // onCreateOptionsMenu returns this value, which tells the framework to show the menu.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return setupGetHelpButton(menu);
    }

    /**
     * The flag is set first, so a menu created later calls this method again. The item shows only
     * once the menu exists and the cached "gethelp.reactnative" flag is true.
     */
    private void showGetHelpButton() {
        billsLoaded = true;
        if (getHelpMenuItem != null) {
            if (FeatureFlagInteractor.getInstance().getCachedFlag("gethelp.reactnative")) {
                getHelpMenuItem.setVisible(true);
            }
        }
    }

    /**
     * Reads the last element of the given list, then copies its id, status name, due date, value,
     * cycle bounds, debit setting and card figures into the map that GetHelp reads.
     */
    private Map<String, Object> getHelpParams(List<DetailedBill> bills) {
        DetailedBill lastBill = bills.get(bills.size() - 1);
        HomeBill details = lastBill.getHomeBillData();
        Map<String, Object> param = new HashMap<>();

        param.put("cycleID", lastBill.getId());
        param.put("billStatus", lastBill.getPaymentStatus().name());
        param.put("billDueDate", lastBill.getDueDate());
        param.put("billValue", lastBill.getTotalValue());
        param.put("cycleStart", lastBill.getCycleStart());
        param.put("cycleEnd", lastBill.getCycleEnd());
        param.put("automaticDebitEnabled", lastBill.isAutomaticDebitEnabled());
        param.put("listedCards", BillAnalytics.getListedCards(details));
        param.put("cardsValue", BillAnalytics.getCardsValues(details));
        return param;
    }

    @NonNull
    private View.OnClickListener getNavigationOnClickListener(ActionBar supportActionBar, String title) {
        // The back arrow closes the screen only while the original billing title is shown. After a
        // CHANGE_TOOLBAR_TITLE event has set another title, it emits "scrollToFirstStage" instead.
        return view -> {
            if (title.equals(supportActionBar.getTitle())) {
                finish();
            } else {
                EventEmitter.getInstance().emit("scrollToFirstStage");
            }
        };
    }

    /**
     * Subscribed once, in onCreate; the handlers update the toolbar set up in
     * configureTransparentToolBar.
     */
    private void setEventListeners() {
        EventEmitter.getInstance().subscribe(CHANGE_TOOLBAR_TITLE_ALPHA, changeToolbarTitleAlpha());
        EventEmitter.getInstance().subscribe(CHANGE_TOOLBAR_TITLE, changeToolbarTitle());
    }

    private EventEmitter.Event changeToolbarTitleAlpha() {
        return payload -> {
            // The payload carries the alpha as a float under TOOLBAR_TITLE_ALPHA_BUNDLE_KEY.
            float alpha = payload.getFloat(TOOLBAR_TITLE_ALPHA_BUNDLE_KEY);
            toolbarTextView.setAlpha(alpha);
        };
    }

    private EventEmitter.Event changeToolbarTitle() {
        return payload -> {
            String title = payload.getString(TOOLBAR_TITLE_BUNDLE_KEY);

            ActionBar supportActionBar = getSupportActionBar();
            // Without an action bar the new title is dropped.
            if (supportActionBar != null) {
                supportActionBar.setTitle(title);
            }
        };
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, BillHomeActivity.class);
        context.startActivity(starter);
    }

    public static void startForSecondCopy(Context context, Origin origin) {
        // A null origin becomes INVOICE, so getSecondBillOriginFromExtras always finds a value for
        // launches from here.
        Origin originToUse = (origin == null) ? Origin.INVOICE : origin;
        Intent starter = new Intent(context, BillHomeActivity.class);
        starter.putExtra(BillHomeActivity.SHOULD_OPEN_SECOND_BILL_DIALOG_KEY, true);
        starter.putExtra(BillHomeActivity.SECOND_BILL_ANALYTICS_ORIGIN, originToUse);
        context.startActivity(starter);
    }

    @Override
    public void setPresenter(DetailedBillContract.Presenter presenter) {
        // Only the first presenter is kept; any later call is ignored.
        if(this.presenter == null){
            this.presenter = presenter;
        }
    }

    @Override
    public int getTopMargin() {
        // Supplies the graph and contestation fragments with a margin that depends on the
        // contestation flag state.
        return contestationState.getGraphContentTopMargin();
    }

    @Override
    public void onBillsLoaded(@NotNull RenegotiatedDebt renegotiatedDebt) {
        // Stores the renegotiated debt in the shared runtime cache; nothing is shown on screen
        // here.
        RuntimeRenegotiationCache.INSTANCE.put(renegotiatedDebt);
    }

    @Override
    public void onError() {
        // Do nothing
    }

    public void showPopup() {
        // A true "showPopup" extra opens the recurring credit card success popup once, during
        // onCreate.
        Boolean creditCardSuccess = getIntent().getBooleanExtra("showPopup", false);
        if (creditCardSuccess) {
            PopupRecurringCreditDialog.showSuccessfulPopup(getSupportFragmentManager(), true, null);
        }
    }
}

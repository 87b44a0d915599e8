/*
 * Runs the automatic debit flow as one activity that swaps fragments in a single content holder.
 * It keeps its own stack of earlier fragments rather than using the FragmentManager back stack.
 * changeFragment pushes the previous fragment and sets a flag that blocks back presses until a
 * fragment calls animationEnded. onBackPressed notifies the current fragment, then pops and shows
 * the last pushed fragment with reversed animations, or falls through to the default back handling
 * when the stack is empty. Fragments read and write the shared AutoDebitInfo held here, and it is
 * kept across recreation as JSON in the saved state.
 */
package br.com.torlalin.cleanversion.automaticdebit.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.analytics.GAProxy;
import br.com.torlalin.cleanversion.automaticdebit.contract.AutomaticDebitAnalyticsContract;
import br.com.torlalin.cleanversion.automaticdebit.fragment.AutomaticDebitLoadDataFragment;
import br.com.torlalin.cleanversion.automaticdebit.model.AutoDebitInfo;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.databinding.CvActivityAutomaticdebitBinding;
import br.com.torlalin.cleanversion.util.JsonUtils;

import java.util.ArrayDeque;
import java.util.Deque;

public class AutomaticDebitActivity extends BaseActivity<CvActivityAutomaticdebitBinding> {

    public static final String TERMS_OF_USE_URI = "/payment/v.1.0/terms/automaticdebit";
    public static final String LOG_AUTOMATIC_DEBIT_TAG = "AutoDebit: ";
    private static final String DEBIT_INFO = "automaticDebitInfo";

    private GAProxy analytics;
    /**
     * Set on every fragment change and cleared only by animationEnded; while true, onBackPressed
     * returns without doing anything.
     */
    private boolean mIsAnimating;
    private FragmentManager supportFragmentManager;
    /**
     * The fragment last passed to changeFragment; onBackPressed casts it to
     * AutomaticDebitAnalyticsContract.View, so a fragment that does not implement it throws there,
     * and the exception is logged before default back handling runs.
     */
    private Fragment currentFragment;
    private AutoDebitInfo automaticDebitInfo;
    /**
     * Fragments to return to, in last-in-first-out order: push and pop both work on the head of
     * the deque.
     */
    private Deque<Fragment> mBackStack;

    public AutomaticDebitActivity() {
        analytics = CleanVersionApplicationConfig.getAnalytics();
        mBackStack = new ArrayDeque<>();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cv_activity_automaticdebit);
        configureToolBar();
        analytics.sendScreen("Debito automatico");

        // On recreation only the info is restored; loadStartFragment still runs below, so the flow
        // restarts at the load-data fragment with the restored info.
        if (savedInstanceState != null) {
            automaticDebitInfo = JsonUtils.deserialize(savedInstanceState.getString(DEBIT_INFO),
                    AutoDebitInfo.class);
        }

        loadStartFragment();

    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Stored as a JSON string, so AutoDebitInfo does not need to be Parcelable to survive
        // recreation.
        outState.putString(DEBIT_INFO, JsonUtils.serialize(automaticDebitInfo));
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_activity_automaticdebit;
    }

    private void loadStartFragment() {
        changeFragment(new AutomaticDebitLoadDataFragment(), null);
    }

    private void configureToolBar() {
        final Toolbar toolbar = findViewById(R.id.automaticdebit_home_toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.automaticdebit_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
        }
    }

    /**
     * Looks up the support FragmentManager on first use and caches it.
     */
    private FragmentManager supportFragmentManager() {
        if (supportFragmentManager == null) {
            supportFragmentManager = getSupportFragmentManager();
        }
        return supportFragmentManager;
    }

    public void changeFragment(final Fragment fragment, final Fragment previousFragment) {
        changeFragment(fragment, previousFragment, false);
    }

    /**
     * A null previousFragment pushes nothing, which the start screen and back navigation rely on
     * so that a popped fragment is not pushed again; isBackTransaction mirrors the slide so that
     * back enters from the left.
     */
    public void changeFragment(final Fragment fragment, final Fragment previousFragment,
                               final boolean isBackTransaction) {
        mIsAnimating = true;
        if (previousFragment != null) {
            addBackStack(previousFragment);
        }

        int enterAnimation = R.anim.enter_from_right;
        int exitAnimation = R.anim.exit_to_left;
        if (isBackTransaction) {
            enterAnimation = R.anim.enter_from_left;
            exitAnimation = R.anim.exit_to_right;
        }

        // Updated before the commit, so a back press sees the new fragment even while the
        // transaction is still pending.
        currentFragment = fragment;
        FragmentTransaction transaction = supportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(enterAnimation, exitAnimation);
        transaction.replace(R.id.automaticdebit_content_holder, fragment, "content_holder");
        transaction.commit();
    }

    public void setAutomaticDebitInfo(final AutoDebitInfo automaticDebitInfo) {
        this.automaticDebitInfo = automaticDebitInfo;
    }

    public AutoDebitInfo getAutomaticDebitInfo() {
        return automaticDebitInfo;
    }

    @Override
    public void onBackPressed() {
        try {
            // Back presses are ignored while a fragment transition is running
            if (mIsAnimating) return;

            ((AutomaticDebitAnalyticsContract.View) currentFragment).onBackPressed();

            // Runs any committed but pending transaction before the pop, so the replace below is
            // applied after it.
            supportFragmentManager().executePendingTransactions();
            if (!mBackStack.isEmpty()) {
                // Shows the most recent earlier fragment with back animations and returns so that
                // the activity is not closed.
                changeFragment(mBackStack.pop(), null, true);
                return;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
            Log.e(LOG_AUTOMATIC_DEBIT_TAG, e.getMessage());
        }
        // Reached when the stack is empty or an exception was caught, so the default back handling
        // closes the activity.
        super.onBackPressed();
    }

    /**
     * After this, the next allowed back press finds no earlier fragment and leaves the activity.
     */
    public void clearStack() {
        mBackStack.clear();
    }

    private void addBackStack(final Fragment fragment) {
        mBackStack.push(fragment);
    }

    /**
     * Fragments must call this once their transition ends; until then, back presses are ignored.
     */
    public void animationEnded() {
        mIsAnimating = false;
    }
}

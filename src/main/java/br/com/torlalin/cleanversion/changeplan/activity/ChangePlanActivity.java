/*
 * Hosts the change-plan flow in one content container, showing one fragment at a time. It keeps
 * its own stack of replaced fragments instead of the FragmentManager back stack. Forward moves
 * pass the outgoing fragment to changeFragment, which pushes it. Back pops it and replays the
 * transaction with reversed animations. Back presses are ignored while mIsAnimating is set, so
 * hosted fragments must call animationEnded after each transition. Loading overlays, an error
 * screen with retry and an alert that closes the activity all use the same container.
 */
package br.com.torlalin.cleanversion.changeplan.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.changeplan.v2.fragment.ChangePlanEligibleFragment;
import br.com.torlalin.cleanversion.databinding.CvActivityChangeplanBinding;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.fragment.CustomLoadingFragment;
import br.com.torlalin.cleanversion.fragment.ErrorFragment;

import java.util.ArrayDeque;
import java.util.Deque;

public class ChangePlanActivity extends BaseActivity<CvActivityChangeplanBinding> {

    private static final String LOADING_FRAGMENT = "LOADING_FRAGMENT";
    /**
     * Set at the start of every changeFragment and cleared only by animationEnded. While it is
     * true, onBackPressed does nothing.
     */
    private boolean mIsAnimating;
    private CustomLoadingFragment loadingFragment;
    private FragmentManager supportFragmentManager;
    private ErrorFragment errorFragment;

    public static Intent createIntent(Context context, String origin) {
        Intent intent = new Intent(context, ChangePlanActivity.class);
        intent.putExtra("EXTRA_ORIGIN", origin);
        return intent;
    }

    /**
     * Fragments replaced by forward navigation, with the most recent on top. Only changeFragment
     * pushes, and only when given an old fragment. onBackPressed and popBackstack pop.
     */
    private Deque<Fragment> mBackStack = new ArrayDeque<>();
    /**
     * Chosen once per activity instance, so a later loadStartFragment reuses the same object even
     * if the flag has changed.
     */
    private Fragment firstFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        configureToolBar();

        // On recreation the FragmentManager restores the shown fragment itself, so the start
        // fragment is added only on a fresh launch.
        if (savedInstanceState == null) {
            loadStartFragment();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void configureToolBar() {
        setSupportActionBar(binding.changeplanHomeToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.changeplan_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            binding.changeplanHomeToolbar.setNavigationOnClickListener((v) -> onBackPressed());
        }
    }

    private void loadStartFragment() {
        // The start screen is the root, so any earlier history is dropped.
        clearStack();
        // Reads the cached flag value. True selects the v2 eligible fragment, and false the
        // same-named fragment from the older changeplan package.
        boolean experimentEnable =
                FeatureFlagInteractor.getInstance().getCachedFlag("changeplan.v2.and");
        if (firstFragment == null) {
            if (experimentEnable) {
                firstFragment = new ChangePlanEligibleFragment();
            } else {
                firstFragment = new br.com.torlalin.cleanversion.changeplan.fragment.ChangePlanEligibleFragment();
            }
        }
        // No old fragment is passed, so nothing is pushed onto the stack.
        changeFragment(firstFragment, null);
    }

    public void removeLoading() {
        removeFragment(getSupportFragmentManager(), loadingFragment);
    }

    public void addFindingPlansLoading() {
        addLoading(getString(R.string.change_plan_loading_mainText),
                getString(R.string.change_plan_loading_secondText));
    }

    public void addDefaultLoading() {
        addLoading(null, null);
    }

    private void addLoading(String mainText, String secondText) {
        // Removing the previous overlay first means repeated calls leave only the newest loading
        // fragment referenced.
        removeFragment(getSupportFragmentManager(), loadingFragment);
        loadingFragment = new CustomLoadingFragment();
        loadingFragment.setMainText(mainText);
        loadingFragment.setSecondText(secondText);
        addFragment(getSupportFragmentManager(), loadingFragment, true, LOADING_FRAGMENT,
                getContentHolder());
    }

    private int getContentHolder() {
        return binding.changeplanContentHolder.getId();
    }

    private FragmentManager supportFragmentManager() {
        if (supportFragmentManager == null) {
            supportFragmentManager = getSupportFragmentManager();
        }
        return supportFragmentManager;
    }

    public void changeFragment(Fragment newFragment, Fragment oldFragment) {
        changeFragment(newFragment, oldFragment, false);
    }

    public void changeFragment(Fragment newFragment, Fragment oldFragment, boolean isBackPressed) {
        mIsAnimating = true;
        // Example: showing B with A as the old fragment removes A and pushes it, so the stack is
        // [A]. A later back press pops A and puts it in place of B.
        if (oldFragment != null) {
            removeFragment(getSupportFragmentManager(), oldFragment);
            addBackStack(oldFragment);

        }

        int enterAnimation = R.anim.enter_from_right;
        int exitAnimation = R.anim.exit_to_left;
        // Back navigation mirrors the forward slide: enter from the left, exit to the right.
        if (isBackPressed) {
            enterAnimation = R.anim.enter_from_left;
            exitAnimation = R.anim.exit_to_right;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(enterAnimation, exitAnimation);
        // Replace leaves only newFragment in the container, tagged with its simple class name. The
        // transaction is not added to the FragmentManager back stack, which is why history lives
        // in mBackStack.
        ft.replace((getContentHolder()), newFragment, newFragment.getClass().getSimpleName());
        ft.commit();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_activity_changeplan;
    }

    @Override
    public void onBackPressed() {
        if (mIsAnimating) {
            return;
        }
        // Flushes queued commits before deciding, so the pop acts on the fragment actually on
        // screen.
        getSupportFragmentManager().executePendingTransactions();
        if (!mBackStack.isEmpty()) {
            // Passing true reverses the animation. The null old fragment keeps the popped one from
            // being pushed back.
            changeFragment(mBackStack.pop(), null, true);
        } else {
            // With no history left, the default back behaviour runs.
            super.onBackPressed();
        }
    }

    public void clearStack() {
        mBackStack.clear();
    }

    private void addBackStack(Fragment fragment) {
        mBackStack.push(fragment);
    }

    public void animationEnded() {
        mIsAnimating = false;
    }

    /**
     * One ErrorFragment is reused, and its retry action is replaced on each call. The current
     * fragment is pushed, so back returns to it.
     */
    public void showError(Fragment currentFragment,
                          View.OnClickListener retryButtonAction) {
        if (errorFragment == null) {
            errorFragment = new ErrorFragment();
        }
        errorFragment.retry(retryButtonAction);
        changeFragment(errorFragment, currentFragment);
    }

    /**
     * Only builds the view intent for the URL. The caller has to start it.
     */
    public Intent navigate(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Discards the top entry without showing it. ArrayDeque.pop throws NoSuchElementException when
     * the stack is empty.
     */
    public void popBackstack() {
        mBackStack.pop();
    }

    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    public void showUnknownErrorAlert() {

        // Hides the fragment container behind the dialog. The dialog's only button finishes the
        // activity.
        binding.changeplanContentHolder.setVisibility(View.GONE);

        DialogInterface.OnClickListener onClickListener = (dialog, which) -> finish();

        new AlertDialog.Builder(ChangePlanActivity.this)
                .setMessage(R.string.change_plan_invalid_plan_message)
                .setNeutralButton(R.string.ok_got_it, onClickListener)
                .show();
    }
}

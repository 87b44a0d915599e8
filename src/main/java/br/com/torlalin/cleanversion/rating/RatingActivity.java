/*
 * Hosts the rating flow's screens in contentFrame and turns the presenter's callbacks into
 * fragment changes. The presenter is built in onCreate, and from then on it drives which screen is
 * shown. The shouldAddFragment flag starts true, is cleared in onStop and is set again in
 * onResume, so screen changes that arrive while the activity is stopped are dropped. The nickname
 * is kept across recreation through the saved state and passed to every later screen.
 */
package br.com.torlalin.cleanversion.rating;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.databinding.CvActivityRatingBinding;
import br.com.torlalin.cleanversion.rating.v2.highrate.HighRateFragment;
import br.com.torlalin.cleanversion.rating.v2.landing.LandingFragment;
import br.com.torlalin.cleanversion.rating.v2.lowrate.LowRateFragment;
import br.com.torlalin.cleanversion.rating.v2.success.SuccessFragment;
import br.com.torlalin.cleanversion.util.ActivityUtils;
import br.com.torlalin.cleanversion.util.SnackbarUtils;

import com.google.android.material.snackbar.Snackbar;

public class RatingActivity
        extends BaseActivity<CvActivityRatingBinding>
        implements RatingContract.View {

    /**
     * {@link String} used as key to put the customer nickname in a {@link Bundle}.
     */
    public static final String NICKNAME_BUNDLE_KEY = "nickname";

    /**
     * Created in onCreate, but setPresenter can replace it.
     */
    private RatingContract.Presenter presenter;
    /**
     * Starts true, so the landing screen can be added while onCreate is still running, before the
     * first onResume.
     */
    private boolean shouldAddFragment = true;
    private String nickname;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restoring the nickname lets the high, low and thanks screens get it even if
            // showRating returns early because a screen already fills contentFrame.
            nickname = savedInstanceState.getString(NICKNAME_BUNDLE_KEY);
        }
        // start() requests the profile, and its result or error pushes the landing screen through
        // showRating unless a screen is already shown in contentFrame.
        presenter = new RatingPresenter(this, this);
        presenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns screen changes back on after onStop turned them off.
        shouldAddFragment = true;
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(NICKNAME_BUNDLE_KEY, nickname);
    }

    @Override
    protected void onStop() {
        // The flag is cleared before the profile request is cancelled, so a result that is already
        // being delivered cannot push a screen while the activity is stopped.
        shouldAddFragment = false;
        presenter.onViewStop();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // When only one back-stack entry is left, back closes the activity instead of popping that
        // last entry off contentFrame.
        if (fragmentManager.getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Pushes {@code fragment} to the back stack of the host activity
     * using {@link ActivityUtils#pushFragmentAnimated(FragmentManager, Fragment, int)}.
     *
     * @param fragment to be pushed to the back stack
     */
    protected void addFragment(final Fragment fragment) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        ActivityUtils.pushFragmentAnimated(fragmentManager, fragment, R.id.contentFrame);
    }

    /**
     * Clears the back stack and pushes without animation, so back from this screen cannot return
     * to earlier rating screens.
     */
    private void replaceAllFragments(final Fragment fragment) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        ActivityUtils.popEveryFragment(fragmentManager);
        ActivityUtils.pushFragment(fragmentManager, fragment, R.id.contentFrame);
    }

    @Override
    public void showToastZeroRating() {
        final Snackbar snackBar = SnackbarUtils.redSnackbar(this, binding.contentFrame, R.string.please_fill_with_your_rating, 0);
        // The Ok action only dismisses the snackbar, which is red and uses the fill-in-your-rating
        // message.
        snackBar.setAction("Ok", view -> snackBar.dismiss());
        snackBar.show();
    }

    /**
     * Delegates to the platform; the presenter reaches this through the View contract.
     */
    @Override
    public void startActivity(final Intent intent) {
        super.startActivity(intent);
    }

    /**
     * Delegates to the platform; the presenter calls it to end the flow.
     */
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void showRating(final String nickname) {
        // The nickname is stored before the guard, so later screens still use the latest value
        // when no fragment is added.
        this.nickname = nickname;
        if (!shouldAddFragment
                || getSupportFragmentManager().findFragmentById(R.id.contentFrame) != null) {
            return;
        }
        final Fragment fragment = LandingFragment.newInstance(nickname);
        addFragment(fragment);
    }

    @Override
    public void showHighRate(final int rating) {
        // A high rating replaces the whole stack, so back from this screen does not return to the
        // earlier rating screens.
        if (!shouldAddFragment) {
            return;
        }
        final Fragment fragment = HighRateFragment.newInstance(this.nickname, rating);
        replaceAllFragments(fragment);
    }

    @Override
    public void showLowRate(final int rating) {
        if (!shouldAddFragment) {
            return;
        }
        // A low rating is pushed on top of the landing screen, so back returns to it.
        final Fragment fragment = LowRateFragment.newInstance(this.nickname, rating);
        addFragment(fragment);
    }

    @Override
    public void showThanks(final int rating) {
        if (!shouldAddFragment) {
            return;
        }
        final Fragment fragment = SuccessFragment.newInstance(this.nickname, rating);
        replaceAllFragments(fragment);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_activity_rating;
    }

    @Override
    public void setPresenter(final RatingContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getActivityContext() {
        return this;
    }
}

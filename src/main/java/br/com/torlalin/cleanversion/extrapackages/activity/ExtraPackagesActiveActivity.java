/*
 * Screen that shows the user's active extra packages inside one content frame. The data fragment,
 * a loading overlay, an error screen and an empty-result screen are swapped in and out of that
 * frame. Fragments are tagged with their class simple name, and setupDataFragment and addLoading
 * look them up by that tag to reuse instances the FragmentManager kept. The data fragment is
 * expected to call addLoading/removeLoading, handleRequestError or handleEmptyResult as its
 * request progresses. Opening the screen sends one analytics event tagged with the origin.
 */
package br.com.torlalin.cleanversion.extrapackages.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import br.com.torlalin.analytics.AnalyticsAPI;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.databinding.CvActivityExtraPackagesActiveBinding;
import br.com.torlalin.cleanversion.extrapackages.fragment.ExtraPackagesActiveEmptyFragment;
import br.com.torlalin.cleanversion.extrapackages.fragment.ExtraPackagesActiveFragment;
import br.com.torlalin.cleanversion.extrapackages.fragment.ExtraPackagesErrorFragment;
import br.com.torlalin.cleanversion.fragment.CustomLoadingFragment;
import br.com.torlalin.cleanversion.fragment.ErrorFragment;
import br.com.torlalin.cleanversion.util.ActivityUtils;

import java.util.HashMap;
import java.util.Map;

public class ExtraPackagesActiveActivity extends BaseExtraPackagesActivity<CvActivityExtraPackagesActiveBinding> {

    /**
     * Key for the origin string, read both from the launching intent and from saved state.
     */
    public final static String EXTRA_ORIGIN = "extra_origin";

    private ExtraPackagesActiveFragment dataFragment;
    private CustomLoadingFragment loadingFragment;
    private ExtraPackagesErrorFragment errorFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved-state value is read after the intent value. When both are present, the
        // restored origin wins.
        if (getIntent() != null) {
            setOrigin(getIntent().getStringExtra(EXTRA_ORIGIN));
        }

        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_ORIGIN)) {
            setOrigin(savedInstanceState.getString(EXTRA_ORIGIN));
        }

        setupToolbar();
        setupDataFragment();

        // Runs after the origin is set, so the "Origin" property carries it, or null if neither
        // source had one.
        sendMixPanelEvent();
    }

    public void setupDataFragment() {
        String tag = ExtraPackagesActiveFragment.class.getSimpleName();
        Fragment existingFragment = getSupportFragmentManager().findFragmentByTag(tag);

        // Reuses the fragment the FragmentManager restored under this tag, so the same data
        // fragment is not duplicated. The instance is then put back with replace.
        if (existingFragment != null && existingFragment instanceof ExtraPackagesActiveFragment) {
            dataFragment = (ExtraPackagesActiveFragment) existingFragment;
        } else {
            dataFragment = ExtraPackagesActiveFragment.newInstance();
        }

        addFragment(dataFragment);
    }

    public void removeDataFragment() {
        String tag = ExtraPackagesActiveFragment.class.getSimpleName();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

        if (fragment != null) {
            // Removes the instance held in the field, not the one found by tag. The tag lookup
            // only decides whether removal is attempted.
            removeFragment(dataFragment);
        }
    }

    private void sendMixPanelEvent() {
        Map<String, Object> analytics = new HashMap<>();
        analytics.put("Origin", getOrigin());

        AnalyticsAPI.getDefaultTracker().tagEventWithProperties("Packages: ActivePackages View", analytics);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_activity_extra_packages_active;
    }

    @Override
    protected int getToolbarResId() {
        return R.id.packagesToolbar;
    }

    private int getContentHolderId() {
        return binding.contentFrame.getId();
    }

    protected void addFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            String tag = fragment.getClass().getSimpleName();
            // Replace empties the content frame first. The class simple name is used as tag so the
            // find-by-tag lookups in this class can locate the fragment again.
            fragmentTransaction.replace(getContentHolderId(), fragment, tag);
            fragmentTransaction.commit();
        }
    }

    /**
     * A null fragment is ignored, so removeLoading or removeErrorFragment before anything was
     * added does nothing.
     */
    protected void removeFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
    }

    public void addLoading() {
        String tag = CustomLoadingFragment.class.getSimpleName();
        Fragment existingFragment = getSupportFragmentManager().findFragmentByTag(tag);

        if (existingFragment != null && existingFragment instanceof CustomLoadingFragment) {
            loadingFragment = (CustomLoadingFragment) existingFragment;
        } else {
            loadingFragment = CustomLoadingFragment.newInstance();
        }

        // The isAdded guard stops a second add of the same instance. Using add rather than replace
        // keeps the data fragment underneath the loading overlay.
        if (loadingFragment.isAdded()) {
            return;
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(getContentHolderId(), loadingFragment, tag);
        fragmentTransaction.commit();
    }

    public void removeLoading() {
        removeFragment(loadingFragment);
    }

    public void addErrorFragment() {
        String tag = ErrorFragment.class.getSimpleName();
        Fragment existingFragment = getSupportFragmentManager().findFragmentByTag(tag);

        if (existingFragment != null && existingFragment instanceof ExtraPackagesErrorFragment) {
            errorFragment = (ExtraPackagesErrorFragment) existingFragment;
        } else {
            errorFragment = ExtraPackagesErrorFragment.newInstance();

            // Only new instances get the retry action. Retry removes the error screen and the data
            // fragment, then rebuilds the data fragment, which starts its loading again.
            errorFragment.retry(view -> {
                removeErrorFragment();
                removeDataFragment();
                setupDataFragment();
            });
        }

        addFragment(errorFragment);
    }

    public void removeErrorFragment() {
        removeFragment(errorFragment);
    }

    public void handleRequestError() {
        addErrorFragment();
    }

    public void handleEmptyResult() {
        // Every fragment is cleared from the manager before the empty-result screen is put into
        // the content frame.
        ActivityUtils.popEveryFragment(getSupportFragmentManager());
        callEmptyResultFragment();
    }

    private void callEmptyResultFragment() {
        addFragment(ExtraPackagesActiveEmptyFragment.newInstance());
    }
}

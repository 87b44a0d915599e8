/*
 * Hosts the extra-packages purchase flow inside one content frame. It reads the origin, package
 * type and an optional throttling notice from the launching intent. It shows the package list
 * first, pushes the pick screen onto the back stack, and on failure or limit reached clears the
 * stack and shows an error or limit screen. Origin and package type are saved and restored across
 * recreation. Fragments call back into the public methods to change screens.
 */
package br.com.torlalin.cleanversion.extrapackages.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.databinding.CvActivityDataPackagesBinding;
import br.com.torlalin.cleanversion.extrapackages.fragment.ExtraPackagesFragment;
import br.com.torlalin.cleanversion.extrapackages.fragment.LimitExceededFragment;
import br.com.torlalin.cleanversion.extrapackages.fragment.PickExtraPackagesFragment;
import br.com.torlalin.cleanversion.extrapackages.fragment.PlanThrottlingFragment;
import br.com.torlalin.cleanversion.extrapackages.source.model.CycleResponse;
import br.com.torlalin.cleanversion.extrapackages.source.model.ExtraPackagesBundle;
import br.com.torlalin.cleanversion.extrapackages.value.PackageType;
import br.com.torlalin.cleanversion.fragment.CustomLoadingFragment;
import br.com.torlalin.cleanversion.fragment.ErrorFragment;
import br.com.torlalin.cleanversion.util.ActivityUtils;

/**
 * Main class to control all the flow of extra packages, get/set data and control fragment flow
 */
public class ExtraPackagesActivity extends BaseExtraPackagesActivity<CvActivityDataPackagesBinding> {

    /**
     * Intent and saved-state key. The other keys below are read from intent extras, and
     * PACKAGE_TYPE is also saved.
     */
    public final static String EXTRA_ORIGIN = "extra_origin";
    public final static String PACKAGE_TYPE = "package_type";
    public final static String SHOW_THROTTLING = "show_throttling";
    public final static String DATA_CONSUMED = "data_consumed";


    private CustomLoadingFragment loadingFragment;
    private LimitExceededFragment limitExceededFragment;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both values are saved so that onCreate can restore them after the activity is recreated,
        // without relying on the intent alone.
        outState.putString(EXTRA_ORIGIN, getOrigin());
        outState.putSerializable(PACKAGE_TYPE, getPackageType());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        configureToolBar();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            setOrigin(extras.getString(EXTRA_ORIGIN));
            // The cast fails only if the extra holds a type other than PackageType. A missing
            // extra gives null.
            setPackageType((PackageType) extras.getSerializable(PACKAGE_TYPE));
            setupThrottlingView(extras);

        }

        // On a fresh start the list fragment is added. On recreation the FragmentManager restores
        // the fragments itself, and the saved values overwrite the ones taken from the intent.
        if (savedInstanceState == null) {
            setupDataFragment();
        }else {
            setOrigin(savedInstanceState.getString(EXTRA_ORIGIN));
            setPackageType((PackageType)savedInstanceState.getSerializable(PACKAGE_TYPE));
        }
    }

    private void setupThrottlingView(Bundle extras) {
        // A missing SHOW_THROTTLING extra reads as false. A missing DATA_CONSUMED reads as 0.0f.
        final boolean showThrottling = extras.getBoolean(SHOW_THROTTLING);
        if (showThrottling) {
            PlanThrottlingFragment fragment = PlanThrottlingFragment.newInstance(extras.getFloat(DATA_CONSUMED));
            ActivityUtils.replaceFragment(getSupportFragmentManager(), fragment, R.id.throttlingFrame);
        }
    }

    private void setupDataFragment() {
        addFragment(ExtraPackagesFragment.newInstance(getPackageType()));
    }


    private void configureToolBar() {
        setSupportActionBar(binding.packagesToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.packages_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            binding.packagesToolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    public void setToolbarTitle() {
        // Needs a package type to be set; with null, getTitle throws.
        setSupportActionBar(binding.packagesToolbar);
        getSupportActionBar().setTitle(getPackageType().getTitle());
    }


    public void addLoading() {
        if (loadingFragment == null) {
            loadingFragment = new CustomLoadingFragment();
        }

        String tag = loadingFragment.getClass().getSimpleName();
        // One instance is kept in the field, and it is added only while no fragment with its
        // class-name tag is present. Repeated calls therefore do not stack loading overlays.
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), loadingFragment, getContentHolderId());
        }
    }

    public void addFragment(Fragment fragment) {
        // Replaces the current fragment without a back-stack entry. pushFragment below is used
        // where Back must return to the previous screen.
        ActivityUtils.replaceFragment(getSupportFragmentManager(), fragment, getContentHolderId());
    }

    public void addFragmentToBackStack(Fragment fragment) {
        ActivityUtils.pushFragment(getSupportFragmentManager(), fragment, getContentHolderId());
    }

    public void removeActiveFragment() {
        ActivityUtils.popActiveFragment(getSupportFragmentManager());
    }

    private int getContentHolderId() {
        return binding.contentFrame.getId();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_activity_data_packages;
    }

    public void handleRequestError() {
        // Clearing every fragment first means the error screen is not left on top of stale list or
        // pick screens.
        ActivityUtils.popEveryFragment(getSupportFragmentManager());
        callErrorFragment();
    }

    private void callErrorFragment() {
        // Retry pops the active fragment and puts a fresh list fragment built for the current
        // package type back in the frame.
        Fragment errorFragment = new ErrorFragment().retry(view -> {
            removeActiveFragment();
            setupDataFragment();
        });

        addFragment(errorFragment);
    }

    public void loadPickFragment(ExtraPackagesBundle extraPackagesBundle, CycleResponse cycleResponse) {
        // Pushed onto the back stack, so pressing Back returns to the package list.
        addFragmentToBackStack(PickExtraPackagesFragment.newInstance(extraPackagesBundle, cycleResponse));
    }

    public void removeLoading() {
        if (loadingFragment != null)
            ActivityUtils.removeFragment(getSupportFragmentManager(), loadingFragment);
    }

    public void showLimitExceededFragment() {
        if (limitExceededFragment == null) {
            // One limit-exceeded instance is reused across calls. The stack is cleared before it
            // is shown with the animated replace.
            limitExceededFragment = LimitExceededFragment.newInstance();
        }

        ActivityUtils.popEveryFragment(getSupportFragmentManager());
        ActivityUtils.replaceFragmentAnimated(getSupportFragmentManager(), limitExceededFragment, R.id.contentFrame);
    }
}

/*
 * Base for screens that inflate a data-binding layout, optionally set up a toolbar with an up
 * arrow, and swap loading and error fragments in and out of container views. A foreground flag,
 * raised in onCreate and onResume and lowered in onPause, onStop and onDestroy, gates every show
 * and hide helper. While the screen is not in front, those helpers do nothing. Subclasses supply
 * the layout through getLayoutResId and may supply a toolbar id through getToolbarResId. It also
 * reports the origin passed in the launching intent.
 */
package br.com.torlalin.cleanversion.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.torlalin.cleanversion.analytics.OriginProvider;
import br.com.torlalin.cleanversion.fragment.ErrorFragment;
import br.com.torlalin.cleanversion.fragment.LoadingFragment;

/**
 * Base activity responsible for defining flow control
 *  between activity and fragment
 *
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity implements OriginProvider {

    /**
     * Intent extra key read by getOrigin.
     */
    public static final String EXTRA_ORIGIN = "EXTRA_ORIGIN";
    protected T binding;
    private boolean isForeground = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be bound before setupToolbar, because the toolbar is looked up in the
        // content view just set.
        binding = setContentView(this, getLayoutResId());

        setupToolbar();
        isForeground = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isForeground = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isForeground = false;
    }

    /**
     * Add for inserts the back action in the action bar
     */
    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button, and returning true marks the event handled.
        onBackPressed();
        return true;
    }

    /**
     * Method responsible for binding the layout to the activity
     */
    protected T setContentView(Activity activity, @LayoutRes int layoutId) {
        return DataBindingUtil.setContentView(activity, layoutId);
    }

    /**
     * Method to add a toolbar to the Activity
     */
    protected Toolbar setupToolbar() {
        View toolbarView = findViewById(getToolbarResId());
        // When no view matches the id from getToolbarResId, no action bar is set and null is
        // returned.
        if(null == toolbarView) {
            return null;
        }
        return setupToolbar((Toolbar)toolbarView);
    }

    /**
     * Method to add a toolbar to the Activity
     */
    protected Toolbar setupToolbar(final Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // Relies on setSupportActionBar having built an action bar from the toolbar; with a
        // non-null toolbar, getSupportActionBar returns that bar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        return toolbar;
    }

    /**
     * Remove fragment from fragmentManager
     */
    public void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        if(fragment == null) return;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Prefers the fragment registered under the class's simple name, the tag that showError
        // and showLoad use, and falls back to removing the given instance itself.
        Fragment f = fragmentManager.findFragmentByTag(fragment.getClass().getSimpleName());
        if(f == null) {
            transaction.remove(fragment);
            transaction.commit();
        } else {
            transaction.remove(f);
            transaction.commit();
        }
    }

    /**
     * Add fragment in fragmentManager
     */
    public void addFragment(FragmentManager fragmentManager, Fragment fragment, Boolean replace, String
            tag, int layoutResId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // If a fragment already carries the tag and replace is false, that existing fragment
        // replaces whatever is in the container. Otherwise the given fragment is added on top of
        // the container's current content. Example: a second showLoad finds the LoadingFragment
        // added by the first call and reuses it.
        Fragment f = fragmentManager.findFragmentByTag(tag);
        if (f != null && !replace) {
            transaction.replace(layoutResId, f, tag);
        } else {
            transaction.add(layoutResId, fragment, tag);
        }
        transaction.commit();
    }

    protected void showError(@IdRes int errorContainerId, @IdRes int contentContainerId,
                             ErrorFragment.ErrorFragmentRetryListener retryListener) {

        // If the screen is not in front, nothing is added and no visibility changes.
        if (viewIsAlive()) {
            ErrorFragment errorFragment = ErrorFragment.getInstance();
            addFragment(getSupportFragmentManager(), errorFragment, false, ErrorFragment.class.getSimpleName(), errorContainerId);
            errorFragment.setOnRetryListener(retryListener);

            // The error container is shown and the content hidden; hideError reverses exactly
            // these two visibility changes.
            findViewById(errorContainerId).setVisibility(View.VISIBLE);
            findViewById(contentContainerId).setVisibility(View.GONE);
        }
    }

    protected void hideError(@IdRes int errorContainerId, @IdRes int contentContainerId) {
        if (viewIsAlive()) {
            findViewById(errorContainerId).setVisibility(View.GONE);
            findViewById(contentContainerId).setVisibility(View.VISIBLE);
        }
    }

    protected void showLoad(@IdRes int loadingContainerId, @IdRes int contentContainerId) {
        if (viewIsAlive()) {
            LoadingFragment loadingFragment = LoadingFragment.newInstance();
            addFragment(getSupportFragmentManager(), loadingFragment, false, LoadingFragment.class.getSimpleName(), loadingContainerId);

            // Same swap as in showError, but for the loading container; hideLoad puts the content
            // back.
            findViewById(loadingContainerId).setVisibility(View.VISIBLE);
            findViewById(contentContainerId).setVisibility(View.GONE);
        }
    }

    protected void hideLoad(@IdRes int loadingContainerId, @IdRes int contentContainerId) {
        if (viewIsAlive()) {
            findViewById(loadingContainerId).setVisibility(View.GONE);
            findViewById(contentContainerId).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns only the flag kept by the lifecycle callbacks: true from onCreate or onResume until
     * the next onPause, onStop or onDestroy.
     */
    protected boolean viewIsAlive() {
        return isForeground;
    }

    @Override
    public String getOrigin() {
        // Falls back to an empty string when there is no intent or it has no EXTRA_ORIGIN extra.
        return (getIntent() != null && getIntent().hasExtra(EXTRA_ORIGIN)) ? getIntent().getStringExtra(EXTRA_ORIGIN) : "";
    }

    /**
     * Method responsible for defining the layout for the activity
     */
    @LayoutRes
    protected abstract int getLayoutResId();

    /**
     * Method responsible for defining the toolbar for the activity
     */
    protected int getToolbarResId() {
        // Returns 0 unless overridden; subclasses with a toolbar return its view id here.
        return 0;
    }
}

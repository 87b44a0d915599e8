/*
 * Shows a list of stores by putting one screen at a time (loading, store list or error) into the
 * content frame and letting a ListOfStoresActivityPresenter decide which one is visible. onCreate
 * builds the presenter and starts it, and from then on the presenter drives the screen changes
 * through the show and hide callbacks of the view contract. Each show method first looks for a
 * fragment already registered under that fragment class's simple name and reuses it, so a fragment
 * the manager already holds is not created twice. The matching hide method removes whichever
 * instance its field last held.
 */
package br.com.torlalin.cleanversion.moreinfo.listofstores.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.databinding.CvActivityListOfStoresBinding;
import br.com.torlalin.cleanversion.fragment.CustomLoadingFragment;
import br.com.torlalin.cleanversion.moreinfo.listofstores.contract.ListOfStoresActivityContract;
import br.com.torlalin.cleanversion.moreinfo.listofstores.fragment.ErrorScreenFragment;
import br.com.torlalin.cleanversion.moreinfo.listofstores.fragment.FragmentActions;
import br.com.torlalin.cleanversion.moreinfo.listofstores.fragment.ListOfStoresFragment;
import br.com.torlalin.cleanversion.moreinfo.listofstores.presenter.ListOfStoresActivityPresenter;
import br.com.torlalin.cleanversion.util.ActivityUtils;

/**
 * Adapta a {@link br.com.torlalin.cleanversion.moreinfo.listofstores.contract.ListOfStoresActivityContract.Presenter} para a {@link FragmentActivity}
 *
 */
public class ListOfStoresActivity extends BaseActivity<CvActivityListOfStoresBinding> implements ListOfStoresActivityContract.View, FragmentActions {

  /**
   * Assigned in onCreate and replaceable through setPresenter; the error screen's retry reads it
   * through getPresenter, so a presenter swapped in later is the one that gets restarted.
   */
  private ListOfStoresActivityContract.Presenter presenter;

  private ListOfStoresFragment listOfStoresFragment;
  private ErrorScreenFragment errorScreenFragment;

  private CustomLoadingFragment loadingFragment;

  /**
   * {@inheritDoc}
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set up presenter
    presenter = new ListOfStoresActivityPresenter(this);
    // Start runs only after super.onCreate has returned, so the presenter's first show calls can
    // use the binding and the fragment manager.
    presenter.start();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected int getLayoutResId() {
    return R.layout.cv_activity_list_of_stores;
  }

  /**
   * Every screen goes into this same container, which is why only one of list and error is meant
   * to be visible at a time.
   */
  protected int getHolderId() {
    return R.id.contentFrame;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected int getToolbarResId() {
    return R.id.toolbar;
  }

  @Override
  public void onChangeToolbarTitle(String title) {
    binding.toolbar.setTitle(title);
  }

  @Override
  public void onShowLoadingScreen() {
    String loadingFragmentTag = CustomLoadingFragment.class.getSimpleName();
    // A fragment found under this tag may come from before a recreation; casting it assumes only a
    // CustomLoadingFragment is ever stored under the name.
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(loadingFragmentTag);

    if(fragment != null) {
      loadingFragment = (CustomLoadingFragment) fragment;
    } else {
      loadingFragment = CustomLoadingFragment.newInstance();
    }

    // Unlike the list and error screens, loading goes through addFragmentToActivity rather than
    // replaceFragment.
    ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
            loadingFragment, getHolderId());
  }

  @Override
  public void onHideLoadingScreen() {
    // Uses the field set by onShowLoadingScreen, so hiding assumes a show ran first in this
    // instance.
    ActivityUtils.removeFragment(getSupportFragmentManager(), loadingFragment);

  }

  @Override
  public void onShowDefaultScreen() {
    String listOfStoresFragmentTag = ListOfStoresFragment.class.getSimpleName();
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(listOfStoresFragmentTag);

    if(fragment != null) {
      listOfStoresFragment = (ListOfStoresFragment) fragment;
    }
    else {
      listOfStoresFragment = ListOfStoresFragment.newInstance();
    }

    ActivityUtils.replaceFragment(getSupportFragmentManager(),
            listOfStoresFragment, getHolderId());
  }

  @Override
  public void onHideDefaultScreen() {
    ActivityUtils.removeFragment(getSupportFragmentManager(), listOfStoresFragment);
  }

  @Override
  public void onShowErrorScreen() {
    String errorScreenFragmentTag = ErrorScreenFragment.class.getSimpleName();
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(errorScreenFragmentTag);

    if(fragment != null) {
      errorScreenFragment = (ErrorScreenFragment) fragment;
    }
    else {
      errorScreenFragment = ErrorScreenFragment.newInstance();
      // The retry action is attached only to a newly created error fragment; a reused one keeps
      // whatever listener it already had.
      errorScreenFragment.setOnRetryListener(() -> {
        onHideErrorScreen();
        // Hides the error first and then restarts the presenter from the beginning, so the flow
        // runs again as on first launch.
        getPresenter().start();
      });
    }

    ActivityUtils.replaceFragment(getSupportFragmentManager(),
            errorScreenFragment, getHolderId());
  }

  @Override
  public void onHideErrorScreen() {
    ActivityUtils.removeFragment(getSupportFragmentManager(), errorScreenFragment);
  }

  // -------------------------------------------------------------------------------------------
  //                            BaseView - Implementation
  // -------------------------------------------------------------------------------------------
  @Override
  public void setPresenter(ListOfStoresActivityContract.Presenter presenter) {
    // Overrides the presenter created in onCreate; later retries use this one.
    this.presenter = presenter;
  }

  @Override
  public ListOfStoresActivityContract.Presenter getPresenter() {
    return presenter;
  }
}

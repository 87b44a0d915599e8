/*
 * Shows the details of a single Store, which reaches the activity as an Intent extra built by
 * createIntentWithStore. The flow is the same as for the store list: onCreate creates a
 * StoreDetailActivityPresenter and starts it, and the presenter switches the content frame between
 * a loading, a detail and an error fragment through the contract callbacks. Each show method
 * reuses a fragment already registered under its class's simple name before creating a new one,
 * and the hide methods remove whatever instance the matching field holds. The detail fragment is
 * the only one that needs input: it is built from the Store read back from the launching Intent.
 */
package br.com.torlalin.cleanversion.moreinfo.listofstores.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.databinding.CvActivityStoreDetailBinding;
import br.com.torlalin.cleanversion.fragment.CustomLoadingFragment;
import br.com.torlalin.cleanversion.moreinfo.listofstores.contract.StoreDetailActivityContract;
import br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model.Store;
import br.com.torlalin.cleanversion.moreinfo.listofstores.fragment.ErrorScreenFragment;
import br.com.torlalin.cleanversion.moreinfo.listofstores.fragment.FragmentActions;
import br.com.torlalin.cleanversion.moreinfo.listofstores.fragment.StoreDetailFragment;
import br.com.torlalin.cleanversion.moreinfo.listofstores.presenter.StoreDetailActivityPresenter;
import br.com.torlalin.cleanversion.util.ActivityUtils;

/**
 * Responsável em adaptar a {@link br.com.torlalin.cleanversion.moreinfo.listofstores.contract.StoreDetailActivityContract.Presenter} para a {@link FragmentActivity}
 *
 */
public class StoreDetailActivity extends BaseActivity<CvActivityStoreDetailBinding> implements StoreDetailActivityContract.View, FragmentActions {

  /**
   * The same key writes the extra in createIntentWithStore and reads it in onShowDefaultScreen, so
   * the two must stay equal.
   */
  private static final String STORE_EXTRA_KEY = "STORE_EXTRA_KEY";

  private StoreDetailActivityContract.Presenter presenter;

  private StoreDetailFragment storeDetailFragment;
  private ErrorScreenFragment errorScreenFragment;

  private CustomLoadingFragment loadingFragment;

  /**
   * @param store
   * @return Uma {@link Intent} com o argumento da {@link Store}
   */
  public static Intent createIntentWithStore(Context context, Store store) {
    Intent intent = new Intent(context, StoreDetailActivity.class);
    // The Store is later read with getSerializableExtra and cast back, so whatever is stored here
    // has to come back out as a Store through that call.
    intent.putExtra(STORE_EXTRA_KEY, store);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Cria o presenter para controlar o fluxo dessa Activity
    presenter = new StoreDetailActivityPresenter(this);
    // The presenter starts before setSupportActionBar runs, so any early toolbar title change
    // reaches binding.toolbar before it becomes the action bar.
    presenter.start();

    setSupportActionBar(binding.toolbar);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.cv_activity_store_detail;
  }

  protected int getHolderId() {
    return R.id.contentFrame;
  }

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
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(loadingFragmentTag);

    if(fragment != null) {
      loadingFragment = (CustomLoadingFragment) fragment;
    } else {
      loadingFragment = CustomLoadingFragment.newInstance();
    }

    // Loading is added to the holder rather than put in place of the current screen, as the other
    // two screens are.
    ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
            loadingFragment, getHolderId());
  }

  @Override
  public void onHideLoadingScreen() {
    // Depends on loadingFragment having been set by a previous onShowLoadingScreen call.
    ActivityUtils.removeFragment(getSupportFragmentManager(), loadingFragment);
  }

  @Override
  public void onShowDefaultScreen() {
    String storeDetailFragmentTag = StoreDetailFragment.class.getSimpleName();
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(storeDetailFragmentTag);

    if(fragment != null) {
      // An existing fragment keeps the Store it was created with; the Intent is read only when a
      // new detail fragment must be made.
      storeDetailFragment = (StoreDetailFragment) fragment;
    }
    else {
      if(getIntent() != null) {
        // If the extra is missing, getSerializableExtra returns null and the fragment is created
        // with a null Store instead of failing here.
        storeDetailFragment = StoreDetailFragment.newInstance((Store) getIntent().getSerializableExtra(STORE_EXTRA_KEY));
      } else {
        // Fails fast with a RuntimeException only when the activity has no Intent at all.
        throw new RuntimeException("Intent args not found");
      }
    }


    ActivityUtils.replaceFragment(getSupportFragmentManager(),
            storeDetailFragment, getHolderId());
  }

  @Override
  public void onHideDefaultScreen() {
    ActivityUtils.removeFragment(getSupportFragmentManager(), storeDetailFragment);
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
      // Retry hides the error screen and restarts the presenter; this listener is set only on a
      // new error fragment, not on one found by tag.
      errorScreenFragment.setOnRetryListener(() -> {
        onHideErrorScreen();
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
  public void setPresenter(StoreDetailActivityContract.Presenter presenter) {
    // Replaces the presenter made in onCreate, and the retry path reads it through getPresenter.
    this.presenter = presenter;
  }

  @Override
  public StoreDetailActivityContract.Presenter getPresenter() {
    return presenter;
  }

}

/*
 * Hosts the bill-contest ticket screen. On creation it builds its presenter, sets up the toolbar,
 * shows a loading fragment and asks the presenter to start. The presenter answers through the View
 * callbacks. onAfterDownloadedBills removes the loading fragment and adds CreateBillTicketFragment
 * with the bill labels and the URL-decoded navigation tree from the launching intent. showError
 * removes the loading fragment and adds an ErrorFragment whose retry goes back to the presenter.
 * Both go into the contentBillTicket container. The toolbar's navigation icon returns to the FAQ
 * web view and back press goes to the home screen; both finish this activity.
 */
package br.com.torlalin.cleanversion.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.attendance.contract.BillingRequestTicketContract;
import br.com.torlalin.cleanversion.attendance.fragment.CreateBillTicketFragment;
import br.com.torlalin.cleanversion.attendance.presenter.BillingRequestTicketPresenter;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.databinding.ActivityBillingRequestTicketBinding;
import br.com.torlalin.cleanversion.faq.FAQWebviewActivity;
import br.com.torlalin.cleanversion.fragment.CustomLoadingFragment;
import br.com.torlalin.cleanversion.fragment.ErrorFragment;
import br.com.torlalin.cleanversion.home.HomeActivity;
import br.com.torlalin.cleanversion.util.ActivityUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class BillingRequestTicketActivity extends BaseActivity<ActivityBillingRequestTicketBinding> implements BillingRequestTicketContract.View {

  /**
   * Charset handed to URLDecoder when decoding the navigation tree extra.
   */
  private static final String CHARSET_NAME = "UTF-8";

  /**
   * Intent extra holding the URL-encoded navigation tree. The fragment reuses this key in its own
   * arguments bundle, where the tree is already decoded.
   */
  public static final String NAVIGATION_TREE_EXTRA = "NAVIGATION_TREE_EXTRA";

  /**
   * Created on the first addLoading call and kept, so removeLoading removes the same instance that
   * was added.
   */
  private CustomLoadingFragment loadingFragment;

  private BillingRequestTicketContract.Presenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    presenter = new BillingRequestTicketPresenter(this);

    configureView();
    // The loading fragment is added before the presenter starts, so the callbacks that call
    // removeLoading find it in place.
    addLoading();
    presenter.onScreenCreation();
  }

  private void configureView() {
    configToolbar();
  }

  private void configToolbar() {
    // The navigation icon opens the FAQ web view and finishes this activity, instead of simply
    // going back.
    binding.billingRequestToolbar.setNavigationOnClickListener((View v) -> {
      startActivity(new Intent(BillingRequestTicketActivity.this, FAQWebviewActivity.class));
      finish();
    });
  }

  /**
   * Before adding, looks for a fragment tagged with the loading class's simple name, so repeated
   * calls put only one loading view in contentBillTicket.
   */
  public void addLoading(){
    if (loadingFragment == null) {
      loadingFragment = new CustomLoadingFragment();
    }
    FragmentManager fm = getSupportFragmentManager();
    if(fm.findFragmentByTag(loadingFragment.getClass().getSimpleName())== null){ //Adiciona fragment apenas uma vez
      ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), loadingFragment, binding.contentBillTicket.getId());
    }
  }

  /**
   * Does nothing if addLoading has never run, because loadingFragment is still null.
   */
  public void removeLoading(){
    if (loadingFragment != null){
      ActivityUtils.removeFragment(getSupportFragmentManager(), loadingFragment);
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_billing_request_ticket;
  }

  @Override
  protected int getToolbarResId() {
    return R.id.billingRequestToolbar;
  }

  @Override
  public void onAfterDownloadedBills(List<String> bills) {
    removeLoading();
    try {
      // An intent without extras gives the fragment an empty navigation tree. Otherwise the
      // NAVIGATION_TREE_EXTRA string is decoded first.
      Fragment fragment = CreateBillTicketFragment.getInstance(bills, getIntent().getExtras() != null ? getNavigationTreeDecoded(getIntent().getExtras().getString(NAVIGATION_TREE_EXTRA)) : "");
      addFragment(getSupportFragmentManager(), fragment, true, BillingRequestTicketActivity.class.getSimpleName(), binding.contentBillTicket.getId());
    } catch (IllegalStateException e) {
      Log.getStackTraceString(e);
    }
  }

  /**
   * Undoes URL encoding: percent escapes become characters and '+' becomes a space, so "a%2Fb+c"
   * becomes "a/b c". If the charset is not supported, the encoded input is returned unchanged.
   */
  private String getNavigationTreeDecoded(String navigationTreeEncoded) {
    String navigationTree = navigationTreeEncoded;
    try {
      navigationTree = URLDecoder.decode(navigationTreeEncoded, CHARSET_NAME);
    } catch (UnsupportedEncodingException e) {
      Log.getStackTraceString(e);
    }
    return navigationTree;
  }

  @Override
  public void showError() {
    removeLoading();
    try {
      ErrorFragment errorFragment = ErrorFragment.getInstance();
      // Retry goes straight to the presenter. The loading view is not added again here.
      errorFragment.retry((v) -> presenter.onRetry());
      addFragment(getSupportFragmentManager(), errorFragment, true, BillingRequestTicketActivity.class.getSimpleName(), binding.contentBillTicket.getId());
    } catch (IllegalStateException e) {
      Log.getStackTraceString(e);
    }
  }

  @Override
  public void setPresenter(BillingRequestTicketContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onBackPressed() {
    HomeActivity.start(this);
    finish();
  }
}

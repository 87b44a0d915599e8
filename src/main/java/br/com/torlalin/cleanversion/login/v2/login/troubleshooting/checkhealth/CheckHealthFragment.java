/*
 * Shows the service-health screen inside the shared login layout and forwards its lifecycle to the
 * presenter. The presenter, supplied through setPresenter, is started once the view exists and
 * stopped when the fragment is destroyed. Both show methods load the same no-service content into
 * the component. They then place either a countdown or a loading indicator in the bottom
 * container, and setTimeOnCounter updates the countdown in between.
 */
package br.com.torlalin.cleanversion.login.v2.login.troubleshooting.checkhealth;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvBaseFragmentLoginBinding;
import br.com.torlalin.cleanversion.login.v2.views.LoginComponentDataFactory;
import br.com.torlalin.cleanversion.login.v2.views.bottomview.CounterBottomView;
import br.com.torlalin.cleanversion.login.v2.views.bottomview.LoadingBottomView;

public class CheckHealthFragment extends BaseFragment<CvBaseFragmentLoginBinding> implements CheckHealthContract.View {

  private CheckHealthContract.Presenter presenter;

  private LoadingBottomView loadingBottomView;
  private CounterBottomView counterBottomView;


  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupBinding();

    // setPresenter must be called before the view is created; otherwise the countdown is not
    // started here.
    if (presenter != null) {
      presenter.start();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stopping cancels the presenter's timer, so its ticks no longer reach a destroyed fragment.
    if (presenter != null) {
      presenter.stop();
    }
  }

  private void setupBinding() {
    // Both bottom views are built once per view creation, and the show methods swap them into the
    // same container.
    loadingBottomView = new LoadingBottomView(getContext());
    counterBottomView = new CounterBottomView(getContext());
  }

  @Override
  public void showWillTryAgainIn(boolean hasToShowBackButton) {
    // A detached fragment ignores the call, since the component data is built from the activity.
    if (getActivity() == null) return;

    binding.component.setData(LoginComponentDataFactory.stateLoginNoServiceData(getActivity()));
    binding.component.show(getActivity(), hasToShowBackButton, null);

    counterBottomView.setMessage(getString(R.string.we_will_try_again));
    counterBottomView.injectToView(binding.bottomContainerView, true);
  }

  @Override
  public void showTryingAgain() {
    if (getActivity() == null) return;

    binding.component.setData(LoginComponentDataFactory.stateLoginNoServiceData(getActivity()));
    binding.component.show(getActivity(), false, null);


    loadingBottomView.setMessage(getString(R.string.trying_again));
    loadingBottomView.injectToView(binding.bottomContainerView, true);
  }

  @Override
  public void setTimeOnCounter(int timeOnCounter) {
    // This relies on setupBinding having created counterBottomView, which happens before the
    // presenter is started.
    counterBottomView.setTimeOnCounter(timeOnCounter);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.cv_base_fragment_login;
  }

  @Override
  public void setPresenter(CheckHealthContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public Context getContext() {
    // Returns the hosting activity, so the value is null while the fragment is detached.
    return getActivity();
  }
}

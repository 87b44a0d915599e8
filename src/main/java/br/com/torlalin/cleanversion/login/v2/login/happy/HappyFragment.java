/*
 * Shows a login screen for a phone number set through setPhoneNumber, with a bottom button that
 * passes a fixed package name to the hosting activity's ApplicationRouter. The presenter's start,
 * called from onViewCreated, asks this fragment to show the formatted number and attach the
 * button. Tapping the button records the tap and tags it, and the next resume asks the presenter
 * to open landing. The component's clickable text opens landing directly.
 */
package br.com.torlalin.cleanversion.login.v2.login.happy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvBaseFragmentLoginBinding;
import br.com.torlalin.cleanversion.login.v2.views.LoginComponentDataFactory;
import br.com.torlalin.cleanversion.login.v2.views.bottomview.ButtonBottomView;
import br.com.torlalin.cleanversion.shared.approuter.ApplicationRouter;
import br.com.torlalin.cleanversion.util.formatting.PhoneFormatter;

public class HappyFragment extends BaseFragment<CvBaseFragmentLoginBinding> implements HappyContract.View {

  private static final String HAPPY_PACKAGE_NAME = "br.com.torlalin.happy";

  private HappyContract.Presenter presenter;
  private ButtonBottomView buttonBottomView;
  private ApplicationRouter router;
  /**
   * Set only by openHappy and never cleared, so every resume after the first tap opens landing
   * again.
   */
  private boolean touchedButtonOnce = false;
  private String phoneNumber;

  @NonNull
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Runs after super.onCreateView so binding is usable; buttonBottomView must exist before
    // setInitialState, which the presenter triggers from onViewCreated.
    setupBinding();
    return view;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Casting in onAttach makes the fragment fail at once, with a readable message, when its host
    // is not an ApplicationRouter.
    initApplicatonRouter(context);
  }

  private void initApplicatonRouter(Context context) {
    try {
      this.router = (ApplicationRouter) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(getClass().toString() + " must implement ApplicationRouter");
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The presenter must be set before the view is created; otherwise start never runs and
    // setInitialState is never called.
    if (presenter != null) {
      presenter.start();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (presenter != null) {
      presenter.trackScreen();
    }
    // Resumes before the button was tapped do not move on to landing.
    if (touchedButtonOnce) {
      if (presenter != null) {
        presenter.openLanding();
      }
    }
  }

  private void setupBinding() {
    buttonBottomView = new ButtonBottomView(getContext());
    binding.component.setClickableTextViewListener(view ->{
      presenter.openLanding();
    });
  }

  @Override
  public void setInitialState() {
    // phoneNumber must be set before the presenter starts, because it is formatted here.
    String formattedNumber = PhoneFormatter.formatAsBrazilianCellphoneNumber(phoneNumber);
    binding.component.setData(LoginComponentDataFactory
        .stateLoginHappyData(getActivity(), formattedNumber));
    binding.component.show(getActivity(), true, null);
    buttonBottomView.setButtonTitle(getString(R.string.happy_button_title));
    buttonBottomView.setOnClickListener(view -> openHappy());
    buttonBottomView.injectToView(binding.bottomContainerView, true);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.cv_base_fragment_login;
  }

  @Override
  public void setPresenter(HappyContract.Presenter presenter) {
    this.presenter = presenter;
  }

  private void openHappy() {
    // The flag is set before leaving for the other app, so onResume can tell a return from that
    // app apart from the screen's first display.
    touchedButtonOnce = true;
    presenter.trackOpenHappy();
    this.router.startAppOrGooglePlay(HAPPY_PACKAGE_NAME);
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }
}

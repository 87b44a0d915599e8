/*
 * Hosts the dual SIM screen and relays between its layout and a presenter injected through
 * setPresenter. Clicks on the other-number and user-terms texts go to the presenter, while the
 * presenter fills the chip button view with the two numbers and toggles each SIM. Every resume
 * starts the presenter and tags the screen view, and every stop halts its polling, so the pair
 * works only while the fragment is in the started state.
 */
package br.com.torlalin.cleanversion.login.v2.login.dualsim;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentDualSimBinding;

public class DualSimFragment extends BaseFragment<CvFragmentDualSimBinding> implements
    DualSimContract.View {

  private DualSimContract.Presenter presenter;

  @NonNull
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupBinding();
    this.setupOtherNumberView();
    this.setupUserTermsView();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The presenter is null until setPresenter runs; without one, no numbers are shown and nothing
    // is polled.
    if (presenter != null) {
      presenter.start();
      presenter.trackScreen();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (presenter != null) {
      presenter.stop();
    }
  }

  private void setupBinding() {
    binding.chipButtonView.setChipButtonOnClickListener((phoneNumber) ->  {});
  }

  private void setupOtherNumberView() {
    binding.otherNumberTextView.setOnClickListener(view -> {
      // Unlike onResume, these click listeners do not check presenter for null, so setPresenter
      // must have been called before the user can tap.
      presenter.openManualLogin();
    });
  }

  private void setupUserTermsView() {
    binding.userTermsTextView.setOnClickListener(view -> {
      presenter.openUserTerms();
    });
  }

  @Override
  public void showPhoneNumbers(String phoneNumberSim1, String phoneNumberSim2) {
    binding.chipButtonView.setSimPhoneNumbers(phoneNumberSim1, phoneNumberSim2);
    // show receives the hosting activity, so this must run while the fragment is attached.
    binding.chipButtonView.show(getActivity());
  }

  @Override public void setSim1Enabled(boolean hasUnlockedNumbers){
    binding.chipButtonView.setSim1Enabled(hasUnlockedNumbers);
  }

  @Override public void setSim2Enabled(boolean hasUnlockedNumbers){
    binding.chipButtonView.setSim2Enabled(hasUnlockedNumbers);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.cv_fragment_dual_sim;
  }

  @Override
  public void setPresenter(DualSimContract.Presenter presenter) {
    this.presenter = presenter;
  }
}

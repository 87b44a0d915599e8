/*
 * Screen that shows a formatted phone number, a clickable text and a bottom button. The button
 * tags an analytics tap and then asks the presenter to open a web view, while the text asks the
 * presenter to open manual login. The presenter comes through setPresenter and the number through
 * setPhoneNumber, and both should be set before the screen resumes. On resume the presenter's
 * start runs, and the shown presenter calls back setInitialState to render.
 */
package br.com.torlalin.cleanversion.login.v2.login.portability;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvBaseFragmentLoginBinding;
import br.com.torlalin.cleanversion.login.v2.views.LoginComponentDataFactory;
import br.com.torlalin.cleanversion.login.v2.views.bottomview.ButtonBottomView;
import br.com.torlalin.cleanversion.util.formatting.PhoneFormatter;

public class PortabilityFragment extends BaseFragment<CvBaseFragmentLoginBinding> implements PortabilityContract.View {
	private PortabilityContract.Presenter presenter;
	private ButtonBottomView buttonBottom;
	private String phoneNumber;

	@Override
	protected int getLayoutResId() {
		return R.layout.cv_base_fragment_login;
	}

	@NonNull
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = super.onCreateView(inflater, container, savedInstanceState);

		// Runs on every view creation, so buttonBottom is rebuilt for each new view; onResume
		// dereferences it, so it must exist by then.
		setupBinding();

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (presenter != null) {
			presenter.start();
			presenter.trackScreen();
		}

		// Runs on every resume, even when no presenter has been set.
		buttonBottom.setClickable(true);
	}

	@Override
	public void setPresenter(PortabilityContract.Presenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public Context getContext() {
		return super.getContext();
	}

	@Override
	public void showWebView() {
		presenter.openWebView();
	}

	@Override
	public void showManualLogin() {
		presenter.openManualLogin();
	}

	@Override
	public void setInitialState() {
		// Uses whatever number was last passed to setPhoneNumber.
		String phoneNumberFormatted = PhoneFormatter.formatAsBrazilianCellphoneNumber(phoneNumber);
		binding.component.setData(LoginComponentDataFactory.stateLoginPortabilityData(getContext(), phoneNumberFormatted));
		binding.component.show(getActivity(), true, null);
		// This is the point where the button built in setupBinding is placed into the bottom
		// container.
		buttonBottom.injectToView(binding.bottomContainerView, true);

	}

	private void setupBinding() {
		binding.component.setClickableTextViewListener(view -> showManualLogin());

		buttonBottom = new ButtonBottomView(getContext());
		buttonBottom.setButtonTitle(getString(R.string.login_data_portability_button));
		// Starts hidden and is only placed into the layout later by setInitialState.
		buttonBottom.setVisibility(View.INVISIBLE);
		buttonBottom.setOnClickListener(view -> {
			// The tap event is tagged before the presenter is asked to open the web view.
			presenter.trackAskNowButton();
			showWebView();
		});
	}

	public PortabilityContract.Presenter getPresenter() {
		return this.presenter;
	}

	public ButtonBottomView getButtonBottom() {
		return this.buttonBottom;
	}

	/**
	 * A replacement button has none of the title, visibility or click listener that setupBinding
	 * sets.
	 */
	public void setButtonBottom(ButtonBottomView buttonBottom) {
		this.buttonBottom = buttonBottom;
	}

	public String getPhoneNumber() {
		return this.phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
}

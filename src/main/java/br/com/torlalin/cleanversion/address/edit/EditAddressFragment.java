/*
 * Shows a looked-up address and lets the user enter the house number and an optional complement,
 * then sends it through the presenter. The address lives in the fragment arguments set by
 * newInstance. Each save re-reads it, writes the two typed fields into it and passes it on. The
 * presenter reports back here. Success and generic errors open a PopupEditAddressDialog. Network
 * errors embed an ErrorFragment whose retry repeats the save. A successful save and the back-home
 * button both end the activity with RESULT_OK.
 */
package br.com.torlalin.cleanversion.address.edit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.address.analytics.AddressAnalytics;
import br.com.torlalin.cleanversion.address.model.ZipCodeAddress;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentEditAddressBinding;
import br.com.torlalin.cleanversion.fragment.ErrorFragment;
import br.com.torlalin.cleanversion.util.ActivityUtils;
import br.com.torlalin.cleanversion.util.StringUtils;
import br.com.torlalin.cleanversion.util.formatting.StringFormatter;

import com.google.common.base.Preconditions;

public class EditAddressFragment extends
        BaseFragment<CvFragmentEditAddressBinding> implements EditAddressContract.View,
        ErrorFragment.OnBackHomeButtonListener {

    /**
     * Key read by both setupTextFields and saveAddress.
     */
    private static final String ADDRESS_ARGS = "ADDRESS_ARGS";
    private EditAddressContract.Presenter presenter;
    /**
     * Created on the first network error and then kept, so its retry and back-home listeners are
     * wired only once.
     */
    private ErrorFragment errorFragment;

    public static EditAddressFragment newInstance(ZipCodeAddress address){

        Bundle args = new Bundle();
        args.putParcelable(ADDRESS_ARGS, address);

        EditAddressFragment fragment = new EditAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while detached. hideKeyboard calls
        // getSystemService on it without a check.
        return getActivity();
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // These steps touch binding, so they run after super.onCreateView.
        setupFinishButton();
        // The button starts disabled, and the text watcher added next enables it once the number
        // field has text.
        setupTextFields();
        setupTextChangeListener();

        return view;
    }

    @Override
    public void showLoading() {
        binding.loadingView.showLoading(getActivity());
    }

    @Override
    public void hideLoading() {
        binding.loadingView.hideLoading();
    }

    @Override
    public void setPresenter(@NonNull EditAddressContract.Presenter presenter) {
        // A null presenter throws NullPointerException here.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showError() {
        AddressAnalytics.sendAnalytics(getActivity(),
                AddressAnalytics.EVENT_CHANGE_BILLING_ADDRESS_ERROR_SCREEN);

        // No listener is passed, so the error popup's button only closes the popup and the form
        // stays open for another try.
        PopupEditAddressDialog.showErrorPopup(getFragmentManager(), true, null);
    }

    @Override
    public void onAddressSavedSuccessfully() {
        AddressAnalytics.sendAnalytics(getActivity(),
                AddressAnalytics.EVENT_CHANGE_BILLING_ADDRESS_SUCCESS_SCREEN);

        PopupEditAddressDialog.showSuccessfulPopup(
                getFragmentManager(),
                true,
                () -> {
                    // The listener fires after the popup closes. By then the fragment may be
                    // detached, and in that case nothing happens.
                    if (getActivity() == null) {
                        return;
                    }
                    FragmentActivity activity = getActivity();
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
        );
    }

    @Override
    public void showInternetError() {
        addErrorFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_edit_address;
    }

    private void setupFinishButton() {
        binding.editAddressFinishButton.setEnabled(false);

        binding.editAddressFinishButton
                .setOnClickListener(view -> {
                    // The save runs first. The keyboard is then hidden using the number field's
                    // window token.
                    saveAddress();
                    hideKeyboard();
                });
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) { // verify if the service is returned
            // Hide the keyboard
            imm.hideSoftInputFromWindow(
                    binding.editAddressNumber
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void addErrorFragment() {
        // Outside the foreground the network error is dropped and nothing is shown.
        if (!isForeground) {
            return;
        }
        if (errorFragment == null) {
            errorFragment = ErrorFragment.getInstance();
            // Retry hides the error container, removes the error fragment and sends the address
            // again with the fields as they now stand.
            errorFragment.retry(view -> {
                removeErrorFragment();
                saveAddress();
            });
            errorFragment.setOnBackHomeButtonListener(this);
        }
        binding.errorView.setVisibility(View.VISIBLE);
        // The lookup expects the fragment under its class's simple name as tag. If it is found, it
        // is neither added again nor logged again.
        if (getFragmentManager().findFragmentByTag(errorFragment.getClass().getSimpleName()) == null) {
            ActivityUtils.addFragmentToActivity(getFragmentManager(), errorFragment, binding.errorView.getId());
            AddressAnalytics.sendAnalytics(getActivity(),
                    AddressAnalytics.EVENT_CHANGE_BILLING_ADDRESS_SYSTEM_ERROR_SCREEN);
        }
    }

    private void saveAddress() {

        // Read from the arguments on every call, so a retry rebuilds the request from the current
        // field text.
        ZipCodeAddress address = getArguments().getParcelable(ADDRESS_ARGS);

        if (address == null){
            return;
        }

        // Long.parseLong throws NumberFormatException for text that is not a valid long, such as
        // "12a" or a value beyond the long range. An empty field is blocked only by the disabled
        // button.
        address.setNumber(Long.parseLong(binding.editAddressNumber.
                getText().toString()));

        String complement = binding.editAddressComplement.
                getText().toString();
        // A null or empty complement becomes "", so the address always carries a non-null
        // complement.
        address.setComplement(StringUtils.isNotNullOrEmpty(complement) ? complement : "");

        presenter.saveAddress(address);

        // Logged right after the request is queued, before its outcome is known.
        AddressAnalytics.sendAnalytics(getActivity(),
                AddressAnalytics.EVENT_CHANGE_BILLING_ADDRESS_COMPLETE_ADDRESS_EDIT);
    }

    private void removeErrorFragment() {
        // Outside the foreground nothing is hidden or removed, so the error container stays
        // visible.
        if (!isForeground) {
            return;
        }

        binding.errorView.setVisibility(View.GONE);
        if (errorFragment != null) {
            ActivityUtils.removeFragment(getFragmentManager(), errorFragment);
        }
    }

    private void setupTextChangeListener() {
        binding.editAddressNumber.
                addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Checked after every edit, so clearing the field disables the button
                        // again.
                        if (!StringUtils.isEmpty(s.toString())) {
                            binding.editAddressFinishButton.setEnabled(true);
                        } else {
                            binding.editAddressFinishButton.setEnabled(false);
                        }
                    }
                });
    }

    private void setupTextFields() {
        ZipCodeAddress address = getArguments().getParcelable(ADDRESS_ARGS);

        if (address == null) {
            return;
        }

        // The nested getters are used without checks, so the address must have a street, district,
        // city and state.
        binding.editAddressZipCode.setText(
                StringFormatter.formatAsBrazilianZipCode(address.getZip()));
        binding.editAddress.setText(address.getStreet().getDisplayName());
        binding.editAddressDistrict.setText(address.getDistrict().getName());
        binding.editAddressCity.setText(address.getCity().getName());
        binding.editAddressState.setText(address.getState().getName());
    }

    @Override
    public void onBackHomeButtonClicked() {
        // Reports RESULT_OK to the caller, the same result as a successful save.
        FragmentActivity activity = getActivity();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

/*
 * Zip code search form. The user types into a masked field, Continue is enabled only when the text
 * is complete, and tapping it hands the text to the presenter and hides the keyboard. The
 * presenter answers through the View methods: a loading overlay, an error fragment with retry, an
 * empty state with a search-again button, the address list screen for several matches, or the edit
 * screen for one. Both screens are started with SearchAddressActivity.CLOSE_ACTIVITY_RESULT, and a
 * RESULT_OK for that code finishes the host activity. setPresenter must have run before Continue
 * is tapped.
 */
package br.com.torlalin.cleanversion.address.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.address.analytics.AddressAnalytics;
import br.com.torlalin.cleanversion.address.edit.EditAddressActivity;
import br.com.torlalin.cleanversion.address.list.UserAddressListActivity;
import br.com.torlalin.cleanversion.address.model.ZipCodeAddress;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentSearchAddressBinding;
import br.com.torlalin.cleanversion.fragment.ErrorFragment;
import br.com.torlalin.cleanversion.util.ActivityUtils;
import br.com.torlalin.cleanversion.util.StringUtils;
import br.com.torlalin.cleanversion.views.MaskBuilder;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressFragment extends BaseFragment<CvFragmentSearchAddressBinding>
        implements SearchAddressContract.View {

    private ErrorFragment errorFragment;
    private SearchAddressContract.Presenter presenter;

    public static SearchAddressFragment newInstance() {
        return new SearchAddressFragment();
    }

    /**
     * Returns the host activity, so it is null while the fragment is detached. hideKeyboard relies
     * on it.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The setup calls read binding, so they run only after super.onCreateView.
        setupSearchButton();
        setupTextChangeListener();
        setupSearchAgainButton();
        return view;
    }

    @Override
    public void showLoading() {
        binding.loadingView.showLoading(getActivity());
        AddressAnalytics.sendAnalytics(getActivity(), "ChangeBillingAddress: LoadingScreen View");
    }

    @Override
    public void hideLoading() {
        binding.loadingView.hideLoading();
    }

    @Override
    public void setPresenter(@NonNull SearchAddressContract.Presenter presenter) {
        // Preconditions.checkNotNull throws NullPointerException on null, so a missing presenter
        // fails here rather than on the first search.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showError() {
        addErrorFragment();
    }

    @Override
    public void showListAddress(List<ZipCodeAddress> addressList) {
        // The request code makes the list screen's eventual RESULT_OK recognisable, so the search
        // screen can close along with it.
        UserAddressListActivity.start(getActivity(), (ArrayList<ZipCodeAddress>) addressList, SearchAddressActivity.CLOSE_ACTIVITY_RESULT);
    }

    @Override
    public void openEditAddressScreen(ZipCodeAddress address) {
        EditAddressActivity.startForResult(getActivity(), address, SearchAddressActivity.CLOSE_ACTIVITY_RESULT);
    }

    @Override
    public void onAddressNotFound() {
        binding.emptyView.searchAddressEmptyContainer.setVisibility(View.VISIBLE);
        AddressAnalytics.sendAnalytics(getActivity(), "ChangeBillingAddress: PostCodeNotFound View");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Covers results delivered to the fragment. The host activity matches the same code on its
        // side.
        if (requestCode == SearchAddressActivity.CLOSE_ACTIVITY_RESULT && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_search_address;
    }

    private void setupSearchButton() {
        // Starts disabled because the field starts empty, and only the text listener enables it.
        binding.searchAddressContinueButton.setEnabled(false);
        binding.searchAddressContinueButton.setOnClickListener(v -> {
            searchAddress();
            hideKeyboard();
        });
    }

    private void setupSearchAgainButton() {
        // This only hides the empty state. The user then edits the field and taps Continue again.
        binding.emptyView.searchAddressAgain.setOnClickListener((view) ->
        binding.emptyView.searchAddressEmptyContainer.setVisibility(View.GONE));
    }

    private void searchAddress() {
        // Sends the masked text as typed, for example "12345-678", and the presenter strips the
        // hyphen.
        final String zipCode = this.binding.searchAddressZipCodeText.getText().toString();
        presenter.searchAddress(zipCode);

        AddressAnalytics.sendAnalytics(getActivity(),
                "ChangeBillingAddress: InsertPostCode Edit",
                "postCode", zipCode);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.binding.searchAddressZipCodeText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void setupTextChangeListener() {
        // Continue is enabled only for a complete masked zip code (00000-000)
        binding.searchAddressZipCodeText.addTextChangedListener(MaskBuilder.buildZipCode(zipCode -> {
            // Nine characters means eight digits plus the mask's hyphen, e.g. "12345-678" enables
            // the button, while "1234-5" keeps it disabled.
            if (StringUtils.isEmpty(zipCode) || zipCode.length() != 9) {
                binding.searchAddressContinueButton.setEnabled(false);
                return;
            }
            binding.searchAddressContinueButton.setEnabled(true);
        }));
    }

    private void addErrorFragment() {
        // Does nothing unless isForeground is set, so an error arriving while the screen is not in
        // front is not displayed.
        if (!isForeground) return;

        // Created once and reused. Retry hides the error and searches again with whatever the
        // field holds at that moment.
        if (errorFragment == null) {
            errorFragment = ErrorFragment.getInstance();
            errorFragment.retry(v -> {
                removeErrorFragment();
                searchAddress();
            });
        }

        binding.errorView.setVisibility(View.VISIBLE);
        // Looks up an attached fragment tagged with the class's simple name. If one is found, only
        // the container is shown again, and neither a second add nor the analytics event happens.
        if (getFragmentManager().findFragmentByTag(errorFragment.getClass().getSimpleName()) == null) {
            ActivityUtils.addFragmentToActivity(getFragmentManager(),
                    errorFragment, binding.errorView.getId());
            AddressAnalytics.sendAnalytics(getActivity(), "ChangeBillingAddress: SystemErrorScreen View");
        }
    }

    private void removeErrorFragment() {
        if (!isForeground) return;
        binding.errorView.setVisibility(View.GONE);
        // Skipped when no error fragment was ever created.
        if (errorFragment != null) ActivityUtils.removeFragment(getFragmentManager(), errorFragment);
    }
}

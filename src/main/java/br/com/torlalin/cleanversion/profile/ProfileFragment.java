/*
 * Shows and edits the customer profile: holder or dependent data, the billing address, nickname
 * and billing email inputs, and a promotion opt-in switch. The presenter pushes data in through
 * the View methods, and the fragment asks it back for rules such as whether the opt-in or address
 * editing is shown. Analytics keys accumulate in listedFilledFields as data arrives and are sent
 * with the screen-view event. Leaving goes through OnBackPressed, which notifies the presenter and
 * then either saves the changed, valid fields or closes the host activity. mPresenter must be set
 * before the view is created, because creation already queries it.
 */
package br.com.torlalin.cleanversion.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.address.analytics.AddressAnalytics;
import br.com.torlalin.cleanversion.address.search.SearchAddressActivity;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.customer.source.model.CustomerAddress;
import br.com.torlalin.cleanversion.customer.source.model.CustomerProfile;
import br.com.torlalin.cleanversion.databinding.CvFragmentProfileBinding;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.profile.view.input.gateway.ProfileInputGateway;
import br.com.torlalin.cleanversion.util.SnackbarUtils;
import br.com.torlalin.cleanversion.util.StringUtils;
import br.com.torlalin.cleanversion.util.formatting.PhoneFormatter;

import com.google.android.material.snackbar.Snackbar;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfileFragment extends BaseFragment<CvFragmentProfileBinding> implements ProfileContract.View {

    /**
     * Keys collected into listedFilledFields for the screen-view event. PERSONAL_E_MAIL is instead
     * the hint text shown in the email input.
     */
    private static final String ERROR = "error";
    private static final String OPT_IN = "opt_in";
    private static final String BILLING_ADDRESS = "billing_address";
    private static final String NICKNAME = "nickname";
    private static final String BILLING_EMAIL = "billing_email";
    private static final String FLEET_ID = "fleet_id";
    private static final String PHONE_NUMBER = "phone_number";
    private static final String FULL_NAME = "full_name";
    private static final String PERSONAL_E_MAIL = "E-mail pessoal";

    private ProfileContract.Presenter mPresenter;
    private ProfileAnalytics profileAnalytics;
    /**
     * Grows as data arrives and is never cleared. Entries are appended without a duplicate check.
     */
    private List<String> listedFilledFields = new ArrayList<>();
    /**
     * Values from the last holder profile, used as the baseline for the change events in
     * trackNicknameAndBillingEmail. A dependent profile leaves them untouched.
     */
    private String currentNickname;
    private String currentBillingEmail;

    @Override
    public Context getContext() {
        // Returns the host activity, so this is null before attach and after detach.
        return getActivity();
    }

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // setOptInVisibility and disableEditingFieldsIfNeeded query mPresenter. setPresenter must
        // therefore have run before the view is created, or a NullPointerException follows.
        View result = super.onCreateView(inflater,container, savedInstanceState);
        profileAnalytics = ProfileAnalytics.getInstance(getContext());
        setHasOptionsMenu(true);
        // The fragment instance is retained across configuration changes, so fields such as
        // listedFilledFields survive while the view is rebuilt.
        setRetainInstance(true);
        setTextFields();
        setOptInVisibility();
        disableEditingFieldsIfNeeded();
        setOptSwitchListener();
        return result;
    }

    private void setOptSwitchListener() {
            // Each change goes to the presenter at once and is tagged with the new switch state.
            // Saving the opt-in still happens only on exit, through shouldSaveOptIn.
            binding.profileNotification.setOnCheckedChangeListener((button, isChecked) -> {
                mPresenter.changeOpt(isChecked);
                profileAnalytics.tagEvent(ProfileAnalytics.MYPROFILE_PROMOTION_INFORMATION_ACCEPT_TAP, getEventPropPromotionOptIn());
            });
            }

    public void showLoading() {
        // The two loading variants differ only in the boolean passed to the loading view.
        binding.loadingView.showLoading(getActivity(), true);
    }

    public void showLoadingTransparent() {
        binding.loadingView.showLoading(getActivity(), false);
    }

    public void hideLoading() {
        binding.loadingView.hideLoading();
    }

    public void showSuccessMessage() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so whatever start does is repeated when the
        // user comes back to the screen.
        mPresenter.start();
    }

    @Override
    public void setPresenter(@NonNull ProfileContract.Presenter presenter) {
        // Guava's checkNotNull throws NullPointerException for a null presenter.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void setHolderData(CustomerProfile customerProfile) {
        // In the holder flow the name is upper-cased word by word and the phone is shown
        // formatted. The nickname and billing email are stored as the change baseline before they
        // are shown.
        final String customerName = StringUtils.upperCaseWords(customerProfile.paymentRespName);
        binding.profileNickname.setSubtitle(customerName);

        final String phoneNumber = customerProfile.phoneNumber;
        final String formattedPhoneNumber = PhoneFormatter.formatAsBrazilianCellphoneNumber(phoneNumber);
        binding.profilePhone.setSubtitle(formattedPhoneNumber);

        final String fleetId = customerProfile.fleetId;
        binding.profileRadio.setSubtitle(fleetId);

        // get email and nickname
        binding.profileEmailEdit.setHint(PERSONAL_E_MAIL);

        currentNickname = customerProfile.nickname;
        currentBillingEmail = customerProfile.billingEmail;

        binding.profileNicknameEdit.setText(StringUtils.upperCaseWords(currentNickname));

        binding.profileEmailEdit.setText(currentBillingEmail);

        // Uses the raw phone number and the upper-cased name, so empty values stay empty and are
        // not recorded.
        addUserToListedFilledFields(customerName, phoneNumber, fleetId);
        // The address may have answered first, while the holder was not yet known: decide again.
        setupEditAddress();
    }

    private void disableEditingFieldsIfNeeded() {
        // Only the nickname and email inputs are locked, and the opt-in switch stays usable.
        if (!isActiveForEditingByUserType()) {
            binding.profileNicknameEdit.setEnabled(false);
            binding.profileEmailEdit.setEnabled(false);
        }

    }

    private void setupAddressCard(CustomerAddress customerAddress) {
        // For street Rua A and number 10 the line reads Rua A, 10. A null part is printed as null
        // by String.format.
        binding.profileStreetText.setText(String.format("%s, %s", customerAddress.getStreet(), customerAddress.getNumber()));

        binding.profileDistritText.setText(customerAddress.getDistrict());

        binding.profileZipCodeText.setText(customerAddress.getZip());

        binding.profileStateCityText.setText(String.format("%s, %s", customerAddress.getCity(), customerAddress.getState()));

        setupEditAddress();
    }

    private void setupEditAddress() {
        // Decided on each address load and each holder profile load (the two answer in either
        // order), and the click listener is set again each time.
        if (mPresenter.shouldShowEditAddress()) {
            binding.profileEditAddress.setVisibility(View.VISIBLE);
            binding.profileEditAddress.setOnClickListener(v -> checkChangeAddressPermissions());
        } else {
            binding.profileEditAddress.setVisibility(View.GONE);
        }
    }

    private void checkChangeAddressPermissions() {
        // Allowed users go to address search. Otherwise a dialog explains the rule, its OK button
        // only dismisses it, and the denial is sent to analytics.
        if (mPresenter.canChangeBillingAddress()) {
            SearchAddressActivity.start(getActivity());
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.EditAddress_Dialog);

            builder.setMessage(getString(R.string.you_can_change_address_after_60_days))
                    .setTitle(R.string.automaticdebit_dialog_canset_title)
                    .setPositiveButton(R.string.ok_got_it, null);

            builder.create().show();
            AddressAnalytics.sendAnalytics(getActivity(), "ChangeBillingAddress: PermissionDenied View");
        }
    }

    private void addUserToListedFilledFields(String customerName, String phoneNumber, String fleetId) {

        // Each non-empty value appends its key, so a second holder load appends the keys again.
        if (customerName != null && !customerName.isEmpty()) {
            listedFilledFields.add(FULL_NAME);
        }

        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            listedFilledFields.add(PHONE_NUMBER);
        }

        if (fleetId != null && !fleetId.isEmpty()) {
            listedFilledFields.add(FLEET_ID);
        }

        addNickNameAndEmailToListedFilledFields();
    }

    private void addNickNameAndEmailToListedFilledFields() {
        if (currentNickname != null && !currentNickname.isEmpty()) {
            listedFilledFields.add(NICKNAME);
        }

        if (currentBillingEmail != null && !currentBillingEmail.isEmpty()) {
            listedFilledFields.add(BILLING_EMAIL);
        }
    }

    @Override
    public void setDependentData(CustomerProfile customerProfile) {
        // The dependent flow differs from the holder flow: the phone is shown unformatted, the
        // personal email replaces the billing email, and the nickname is not upper-cased. The
        // change baseline and the filled-field keys are left untouched.
        binding.profileNickname.setSubtitle(StringUtils.upperCaseWords(customerProfile.paymentRespName));

        binding.profilePhone.setSubtitle(customerProfile.phoneNumber);

        binding.profileRadio.setSubtitle(customerProfile.fleetId);

        binding.profileEmailEdit.setHint(PERSONAL_E_MAIL);
        binding.profileEmailEdit.setText(customerProfile.personalEmail);
        binding.profileNicknameEdit.setText(customerProfile.nickname);
    }

    @Override
    public void setAddressData(CustomerAddress customerAddress) {

        // The address counts as present only when getFullAddress is non-empty, and only then is
        // the card filled and billing_address added. The card view itself is shown either way.
        if (StringUtils.isNotNullOrEmpty(customerAddress.getFullAddress())) {
            binding.profileAddressContainer.setVisibility(View.VISIBLE);
            binding.profileNoAddressContainer.setVisibility(View.GONE);
            setupAddressCard(customerAddress);
            listedFilledFields.add(BILLING_ADDRESS);
        } else {
            binding.profileAddressContainer.setVisibility(View.GONE);
            binding.profileNoAddressContainer.setVisibility(View.VISIBLE);
        }
        binding.profileAddressCardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEditSuccessMessage(Spanned message) {
        Snackbar snack = SnackbarUtils.greenSnackbar(getContext(),
                binding.profileContainer,
                message,
                Snackbar.LENGTH_LONG);
        snack.show();
    }

    @Override
    public void showEditFailureMessage() {
        // The snackbar action runs OnBackPressed again. That repeats onExit and retries the save
        // with the current field values.
        String action = getContext().getString(R.string.profile_snackbar_failure_action);
        Snackbar snack = SnackbarUtils.redSnackbar(getContext(),
                binding.profileContainer,
                R.string.profile_snackbar_failure_message,
                Snackbar.LENGTH_LONG);
        snack.setAction(action, snackbar -> OnBackPressed());
        snack.show();
        profileAnalytics.tagEvent(ProfileAnalytics.MYPROFILE_SNACKBAR_ERROR_VIEW, getEventPropPromotionOptIn());
    }



    @NonNull
    private Map<String, Object> getEventPropPromotionOptIn() {
        final Map<String, Object> eventProperties = new HashMap<>();
        // Reads the switch at call time, so the property reflects the state right after the change
        // that triggered the event.
        eventProperties.put(ProfileAnalytics.MYPROFILE_PROPERTY_PROFILE_PROMOTION_OPTIN, binding.profileNotification.isChecked());
        return eventProperties;
    }

    @Override
    public void showErrorOnRequest(Error error) {
        // Only records the error key for the screen-view event, and nothing is shown to the user
        // here.
        listedFilledFields.add(ERROR);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_profile;
    }

    private void setTextFields() {
        binding.profileNicknameEdit.setInputData(ProfileInputGateway.getNicknameInputData());
        binding.profileEmailEdit.setInputData(ProfileInputGateway.getEmailInputData());
        binding.profileEmailEdit.resetState();
        binding.profileNicknameEdit.resetState();
    }

    public void OnBackPressed() {
        // The presenter is notified before the form is read and saved.
        mPresenter.onExit();
        saveForm();
    }

    private void saveForm() {
        // Each field is sent only when it is edited and valid, and otherwise as null. For example,
        // a valid new nickname with the email and switch untouched gives saveData(nickname, null,
        // null).
        String nickname = shouldSaveNickname() ? binding.profileNicknameEdit.getText() : null;
        String billingEmail = shouldSaveEmail() ? binding.profileEmailEdit.getText() : null;
        Boolean changeToNotification = shouldSaveOptIn() ? binding.profileNotification.isChecked() : null;

        // Change events are tagged before the save decision, whether or not a save follows.
        trackNicknameAndBillingEmail(nickname, billingEmail);

        // When no field qualifies, the activity closes straight away. An edited but invalid field
        // is dropped this way without any message.
        if (isFormDirty()) {
            mPresenter.saveData(nickname, billingEmail, changeToNotification);
        }
        else {
            closeView();
        }
    }

    private boolean isFormDirty() {
        return shouldSaveNickname() || shouldSaveEmail() || shouldSaveOptIn();
    }

    private boolean shouldSaveEmail() {
        return (binding.profileEmailEdit.isDirty() && binding.profileEmailEdit.isValid());
    }

    private boolean shouldSaveNickname() {
        return (binding.profileNicknameEdit.isDirty() && binding.profileNicknameEdit.isValid());
    }

    private boolean shouldSaveOptIn() {
        // Compares the switch with the presenter's opt-in state. For example, presenter false with
        // the switch on counts as a change, but only while the opt-in section is shown.
        boolean hasChangedOptIn = binding.profileNotification.isChecked() != mPresenter.isOptedIn();
        return hasChangedOptIn && mPresenter.shouldShowOptin();
    }

    private void setOptInVisibility() {
        if (mPresenter.shouldShowOptin()) {
            binding.profileNotificationContainer.setVisibility(View.VISIBLE);
            // The opt_in key marks that the section is shown, whatever the switch state.
            listedFilledFields.add(OPT_IN);
        } else {
            binding.profileNotificationContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void closeView() {
        // getActivity is null once the fragment is detached, so this must run while it is
        // attached.
        getActivity().finish();
    }
    @Override
    public void toggleOpt(boolean isOptedIn) {
        // Ignored while the opt-in section is hidden, so the switch keeps its previous state.
        if (mPresenter.shouldShowOptin()) {
            binding.profileNotification.setChecked(isOptedIn);
        }
    }

    @Override
    public void sendMixPanelEvents() {
        final Map<String, Object> eventProperties = new HashMap<>();

        boolean hasUserOptedIn = binding.profileNotification.isChecked();

        // The list itself goes into the map, not a copy.
        eventProperties.put(ProfileAnalytics.MYPROFILE_PROPERTY_LISTED_FILLED_FIELDS, listedFilledFields);
        eventProperties.put(ProfileAnalytics.MYPROFILE_PROPERTY_PROFILE_PROMOTION_OPTIN, hasUserOptedIn);

        profileAnalytics.tagEvent(ProfileAnalytics.MYPROFILE_MY_PROFILE_SCREEN_VIEW, eventProperties);
    }

    // A null value means the field is not being saved, so it is not a change
    private void trackNicknameAndBillingEmail(String nickname, String billingEmail) {
        // The comparison ignores case, so a nickname whose case alone differs is not tagged. For
        // example, baseline maria and text MARIA tags nothing. With no baseline, no event is
        // tagged.
        if (billingEmail != null && currentBillingEmail != null && !currentBillingEmail.equalsIgnoreCase(billingEmail)) {
            profileAnalytics.tagEvent(ProfileAnalytics.MYPROFILE_CHANGE_BILLING_EMAIL_EDIT);
        }

        if (nickname != null && currentNickname != null && !currentNickname.equalsIgnoreCase(nickname)) {
            profileAnalytics.tagEvent(ProfileAnalytics.MYPROFILE_CHANGE_NICKNAME_EDIT);
        }
    }

    @Override
    public boolean isActiveForEditingByUserType() {
        // Reads the cached flag named edit.profile.local through the checker-aware lookup. The
        // result decides whether the two edit inputs are locked.
        return FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers("edit.profile.local");
    }

    @Override
    public boolean checkFeatureFlag(String key) {
        return FeatureFlagInteractor.getInstance().getCachedFlag(key);
    }
}

/*
 * Renders the bill-by-email form and turns user input into presenter calls: the activation switch
 * goes to onSwitchCheckedChange and the confirm button to saveData. The presenter answers by
 * calling the state setters. These animate the title, image, helper text, email field and confirm
 * button into the inactive, form, saving or activated look. The switchSilent flag lets those
 * setters move the switch without the change being reported back to the presenter. Analytics
 * events are tagged alongside these transitions, with properties read from the switch and the
 * field.
 */
package br.com.torlalin.cleanversion.billbyemail.v1;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.billbyemail.v1.views.BillByEmailSuccessDialogFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentBillByEmailBinding;
import br.com.torlalin.cleanversion.fragment.ErrorFragment;
import br.com.torlalin.cleanversion.profile.view.input.gateway.ProfileInputGateway;
import br.com.torlalin.cleanversion.util.ActivityUtils;
import br.com.torlalin.cleanversion.util.animations.AnimUtils;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Map;

public class BillByEmailFragment extends BaseFragment<CvFragmentBillByEmailBinding> implements BillByEmailContract.View {
    private BillByEmailContract.Presenter mPresenter;
    /**
     * Email last set from the profile, used only to tell whether the user typed a different
     * address.
     */
    private String currentEmail;
    /**
     * Raised just before the code sets the switch; the next listener call clears it instead of
     * notifying the presenter.
     */
    private boolean switchSilent;
    private BillByEmailAnalytics billByEmailAnalytics;

    public static BillByEmailFragment newInstance() {
        return new BillByEmailFragment();
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which the presenter uses for screen tracking.
        return getActivity();
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewReturn = super.onCreateView(inflater, container, savedInstanceState);
        billByEmailAnalytics = BillByEmailAnalytics.getInstance(getContext());
        setHasOptionsMenu(true);
        // Keeps this instance, and its presenter, across activity recreation, so the activity's
        // fragment lookup can reuse it.
        setRetainInstance(true);
        setupBinding();
        setTextfields();
        return viewReturn;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads profile and status on every resume; setPresenter must already have run, or this
        // throws.
        mPresenter.start();
    }

    @Override
    public void setPresenter(@NonNull BillByEmailContract.Presenter presenter) {
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void setUserEmail(String email) {
        // Stored before filling the field, so hasEmailChanged compares against the loaded value.
        currentEmail = email;
        binding.emailTextfield.setText(email);
    }

    @Override
    public void setInactiveState() {
        // Unchecks the switch without triggering the presenter, since code also applies this state
        // after a status load or an opt-out.
        setSwitchEnabledSilent(false);

        AnimUtils.animateTextChange(getActivity(), binding.topTitle, R.string.bill_by_email_not_activated);
        AnimUtils.animateTextChange(getActivity(), binding.switchText, R.string.activate);
        AnimUtils.animateDrawableChange(getActivity(), binding.imageView, R.drawable.ic_fatura_por_email_nao_ativou);
        AnimUtils.fadeIn(binding.bottomText);
        AnimUtils.fadeOut(binding.emailTextfield, true);
        AnimUtils.fadeOut(binding.confirmButton, true);
        // Re-enables the controls and restores the confirm label, undoing what the saving and
        // deactivating states changed.
        binding.activateSwitch.setEnabled(true);
        binding.confirmButton.setText(R.string.bill_by_email_confirm);
        binding.confirmButton.setEnabled(true);
    }

    @Override
    public void setSavingEmailState() {
        // While a request is in flight both controls are disabled; the presenter's result callback
        // re-enables them through another state setter.
        binding.confirmButton.setText(R.string.bill_by_email_saving_email);
        binding.confirmButton.setEnabled(false);
        binding.activateSwitch.setEnabled(false);
    }

    @Override
    public void setSavingDataState() {
        binding.confirmButton.setText(R.string.bill_by_email_activating_bill_by_email);
        binding.confirmButton.setEnabled(false);
        binding.activateSwitch.setEnabled(false);
    }

    @Override
    public void setDeactivatingDataState() {
        binding.confirmButton.setText(R.string.bill_by_email_deactivating_bill_by_email);
        binding.confirmButton.setEnabled(false);
        binding.activateSwitch.setEnabled(false);
    }

    @Override
    public void sendMixpanelEventActiveState(boolean activated){
        Map<String, Object> properties = new HashMap<>();
        properties.put(BillByEmailAnalytics.EMAILBILLING_PROPERTY_EMAIL_ENABLE, activated);
        billByEmailAnalytics.tagEvent(BillByEmailAnalytics.EMAILBILLING_HOME_SCREEN_VIEW, properties);
    }

    @Override
    public void setActiveState() {
        AnimUtils.animateTextChange(getActivity(), binding.topTitle, R.string.bill_by_email_almost_there);
        AnimUtils.animateTextChange(getActivity(), binding.switchText, R.string.confirm_your_email);
        AnimUtils.animateDrawableChange(getActivity(), binding.imageView, R.drawable.ic_fatura_por_email_ativando);

        AnimUtils.fadeOut(binding.bottomText, true);
        AnimUtils.fadeIn(binding.emailTextfield);
        AnimUtils.fadeIn(binding.confirmButton);

        binding.activateSwitch.setEnabled(true);
        binding.emailTextfield.setEnabled(true);
        binding.emailTextfield.setTextColor(R.color.colorBlack);
        binding.confirmButton.setEnabled(true);
        // Replaces any earlier click handler; invalid input is ignored, and a valid address is
        // handed to saveData before the tap is tagged.
        binding.confirmButton.setOnClickListener(v -> {
            if (binding.emailTextfield.isValid()) {
                mPresenter.saveData(binding.emailTextfield.getText());
                billByEmailAnalytics.tagEvent(BillByEmailAnalytics.EMAILBILLING_CONFIRM_BUTTON_TAP, getEmailEnableAndChangedProperty());
            }
        });
    }

    public void showSuccessDialog(String email) {
        // Skips the dialog when the fragment is not resumed, since a request callback may arrive
        // after the fragment has left the screen.
        if (!isResumed()) return;

        DialogFragment billByEmailSuccessDialog = new BillByEmailSuccessDialogFragment();
        Bundle args = new Bundle();
        args.putString("email", email);
        billByEmailSuccessDialog.setArguments(args);
        billByEmailSuccessDialog.show(getFragmentManager(), "bill_by_email_success_dialog");
    }

    @Override
    public void setActiveSuccessState() {
        // Checks the switch silently, so that a later uncheck by the user is what triggers
        // opt-out.
        setSwitchEnabledSilent(true);
        AnimUtils.animateTextChange(getActivity(), binding.topTitle, R.string.bill_by_email_option_activated);
        AnimUtils.animateTextChange(getActivity(), binding.switchText, R.string.bill_by_email_deactivate);
        AnimUtils.animateDrawableChange(getActivity(), binding.imageView, R.drawable.ic_fatura_por_email_ativada);
        AnimUtils.fadeOut(binding.bottomText, true);
        AnimUtils.fadeIn(binding.emailTextfield);
        AnimUtils.fadeIn(binding.confirmButton);
        binding.activateSwitch.setEnabled(true);
        // The field is locked while the option is active, and the confirm button becomes a back
        // action that finishes the activity.
        binding.emailTextfield.setEnabled(false);
        binding.emailTextfield.setTextColor(R.color.colorGrayLight);
        binding.confirmButton.setEnabled(true);
        binding.confirmButton.setText(R.string.back_initial_screen);
        binding.confirmButton.setOnClickListener(v -> {
            getActivity().finish();
            billByEmailAnalytics.tagEvent(BillByEmailAnalytics.EMAILBILLING_BACK_HOMESCREEN_BUTTON_TAP);
        });
    }

    @Override
    public void showSuccessDialog() {
        // Shows the address currently in the field, which after a save is the one just opted in.
        showSuccessDialog(binding.emailTextfield.getText());
        billByEmailAnalytics.tagEvent(BillByEmailAnalytics.EMAILBILLING_SUCCESS_DIALOG_VIEW, getEmailEnableAndChangedProperty());
    }

    @NonNull
    private Map<String, Object> getEmailEnableAndChangedProperty() {
        Map<String, Object> properties = new HashMap<>();
        properties.put(BillByEmailAnalytics.EMAILBILLING_PROPERTY_EMAIL_ENABLE, binding.activateSwitch.isChecked());
        properties.put(BillByEmailAnalytics.EMAILBILLING_PROPERTY_EMAIL_CHANGED, hasEmailChanged());
        return properties;
    }

    private boolean hasEmailChanged() {
        return currentEmail != null && !currentEmail.equalsIgnoreCase(binding.emailTextfield.getText());
    }

    @Override
    public void showErrorScreen() {
        if (!isResumed()) return;

        ErrorFragment errorFragment = new ErrorFragment();
        // Covers contentFrame with the error fragment; retry pops it again and asks the presenter
        // to repeat the initial load.
        ActivityUtils.pushFragment(getActivity().getSupportFragmentManager(),
                        errorFragment, R.id.contentFrame);
        errorFragment.retry(view -> {
            ActivityUtils.popActiveFragment(getActivity().getSupportFragmentManager());
            mPresenter.tryAgain();
            billByEmailAnalytics.tagEvent(BillByEmailAnalytics.EMAILBILLING_TRY_AGAIN_BUTTON_TAP);
        });
        billByEmailAnalytics.tagEvent(BillByEmailAnalytics.EMAILBILLING_LOADING_ERROR_SCREEN_VIEW);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_bill_by_email;
    }

    private void setupBinding() {
        binding.activateSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // A change made by setSwitchEnabledSilent is consumed here and never reaches the
            // presenter.
            if (switchSilent) {
                switchSilent = false;
                return;
            }

            mPresenter.onSwitchCheckedChange(isChecked);
        });
    }

    private void setSwitchEnabledSilent(boolean status) {
        boolean switchStatus = binding.activateSwitch.isChecked();
        // Sets the flag only when the value will really change. A checked-change listener fires
        // only on an actual change, so a raised flag with no event would swallow the user's next
        // toggle.
        if (switchStatus == status) return;

        switchSilent = true;
        binding.activateSwitch.setChecked(status);
    }

    private void setTextfields() {
        binding.emailTextfield.setInputData(ProfileInputGateway.getEmailInputData());
        binding.emailTextfield.resetState();
    }

}

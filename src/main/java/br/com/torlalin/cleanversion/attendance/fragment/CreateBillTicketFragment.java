/*
 * Builds the form for contesting a bill. The spinner is filled from the bill labels in the
 * arguments, and the presenter prefills phone and email and sets account-holder status. The open
 * button turns the form into a BillingTicket, which the presenter submits with the navigation
 * tree. The presenter then drives field errors, progress, the success popup and the error snackbar
 * through the View methods. The screen-view, button-tap and success-popup analytics events read
 * their property map from getProperties at the moment each event is sent. isForeground gates the
 * loading and snackbar methods.
 */
package br.com.torlalin.cleanversion.attendance.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.attendance.AttendanceAnalytics;
import br.com.torlalin.cleanversion.attendance.activity.BillingRequestTicketActivity;
import br.com.torlalin.cleanversion.attendance.contract.CreateTicketContract;
import br.com.torlalin.cleanversion.attendance.dialog.CreateBillTicketContentHolder;
import br.com.torlalin.cleanversion.attendance.model.BillingTicket;
import br.com.torlalin.cleanversion.attendance.presenter.CreateTicketPresenter;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.base.popup.CustomPopupFragmentDialog;
import br.com.torlalin.cleanversion.base.popup.PopupConfig;
import br.com.torlalin.cleanversion.databinding.FragmentCreateBillTicketBinding;
import br.com.torlalin.cleanversion.fragment.CustomLoadingFragment;
import br.com.torlalin.cleanversion.home.HomeActivity;
import br.com.torlalin.cleanversion.util.ActivityUtils;
import br.com.torlalin.cleanversion.util.SessionUtils;
import br.com.torlalin.cleanversion.util.ZendeskUtil;
import br.com.torlalin.cleanversion.util.formatting.PhoneFormatter;
import br.com.torlalin.cleanversion.views.MaskBuilder;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateBillTicketFragment extends BaseFragment<FragmentCreateBillTicketBinding> implements CreateTicketContract.View {

  /**
   * Cause codes put on the ticket. The first radio button maps to the integral code and the second
   * to the partial one; both also decide the full-contest analytics flag.
   */
  private static final String VDC_INTEGRAL = "vdc_integral";
  private static final String VDC_PARCIAL = "vdc_parcial";

  /**
   * Only its length is used, to skip past the currency marker when cutting the value out of a bill
   * label; the search itself uses the literal "R$".
   */
  private static final String BR_CURRENCY = "R$";
  /**
   * Person-type values reported in analytics, chosen by isAccountHolder.
   */
  private static final String TITULAR = "Titular";
  private static final String DEPENDENTE = "Dependente";

  /**
   * Argument key for the list of bill labels shown in the spinner.
   */
  private static final String BILLS = "bills";

  private CustomLoadingFragment loadingFragment;

  private CreateTicketContract.Presenter presenter;

  private AttendanceAnalytics analyticsInteractor;

  /**
   * Stays false until the presenter calls setAccountHolder, so events sent before that report
   * "Dependente".
   */
  private boolean isAccountHolder = false;

  /**
   * bills must actually be an ArrayList; any other List makes the cast throw ClassCastException.
   */
  public static CreateBillTicketFragment getInstance(List<String> bills, String serializedNavigationTree) {
    Bundle bundle = new Bundle();
    bundle.putStringArrayList(BILLS, (ArrayList<String>) bills);
    bundle.putString(BillingRequestTicketActivity.NAVIGATION_TREE_EXTRA, serializedNavigationTree);

    CreateBillTicketFragment fragment = new CreateBillTicketFragment();
    fragment.setArguments(bundle);

    return fragment;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Set before anything can call addLoading, removeLoading or setupSnackBarError, since each of
    // them returns early while this is false.
    isForeground = true;
    presenter = new CreateTicketPresenter(this);

    // The spinner is filled before the presenter starts, so getProperties and createTicketFromView
    // read a selection from the bill labels.
    setupView();
    presenter.onScreenCreation();

    analyticsInteractor = AttendanceAnalytics.getInstance(getContext());
    analyticsInteractor.tagEvent (AttendanceAnalytics.ATTENDANCE_OPEN_PROTOCOL_SCREEN_VIEW);
    getProperties();

  }

  private void setupView() {
    populateBillsField(getArguments().getStringArrayList(BILLS));
    setupViewListeners();
  }

  private void setupViewListeners() {
    // The ticket is built and submitted before the analytics properties are read. Both read the
    // same form state.
    binding.openTicket.setOnClickListener(v -> {
      BillingTicket billingTicket = createTicketFromView();
      String serializedNavigationTree = getArguments().getString(BillingRequestTicketActivity.NAVIGATION_TREE_EXTRA);
      presenter.onOpenRequestTicket(billingTicket, serializedNavigationTree);
      Map<String, Object> properties = getProperties();
      analyticsInteractor.tagEvent (AttendanceAnalytics.ATTENDANCE_OPEN_PROTOCOL_BUTTON_TAP, properties);
    });
  }

  /**
   * Example: holder true, spinner on "03/2020 - R$ 45,90", first radio checked gives
   * attendancePersonType "Titular", contestedBillingYearMonth "03/2020", contestedBillingValue
   * "45,90" and isFullBillContested true. With no radio checked, the flag key is left out.
   */
  public Map<String, Object> getProperties () {
    Map<String, Object> properties = new HashMap<>();

    if (isAccountHolder) {
      properties.put (AttendanceAnalytics.ATTENDANCE_ATTENDANCE_PERSON_TYPE_PROPERTY, TITULAR);
    } else {
      properties.put (AttendanceAnalytics.ATTENDANCE_ATTENDANCE_PERSON_TYPE_PROPERTY, DEPENDENTE);
    }

    setYearMonthProperties (properties);

    if (VDC_INTEGRAL.equalsIgnoreCase(getBillContestedType())) {
      properties.put (AttendanceAnalytics.ATTENDANCE_IS_FULL_BILL_CONTESTED_PROPERTY, true);
    } else if (VDC_PARCIAL.equalsIgnoreCase(getBillContestedType())) {
      properties.put (AttendanceAnalytics.ATTENDANCE_IS_FULL_BILL_CONTESTED_PROPERTY, false);
    }

    return properties;
  }

  private void setYearMonthProperties (Map<String, Object> properties) {
    // Null when the spinner has no selected item; then both year-month and value keys are left
    // out.
    String billInfoSelectedProperty = binding.faturas.getSelectedItem() != null ?
        binding.faturas.getSelectedItem().toString() : null;

    if (billInfoSelectedProperty != null) {
      // For "03/2020 - R$ 45,90", "-" is at 8 and "R$" at 10. The year-month is the trimmed text
      // before index 8, "03/2020", and the value is the trimmed text from 10 + 2 on, "45,90". A
      // label without "-" makes substring(0, -1) throw StringIndexOutOfBoundsException. A label
      // without "R$" starts the value at index 1.
      int separatorIndex = billInfoSelectedProperty.indexOf("-");
      int valueSeparatorIndex = billInfoSelectedProperty.indexOf("R$");
      String contestedBillingYearMonthProperty = billInfoSelectedProperty.substring(0, separatorIndex).trim();
      String contestedBillingValueProperty = billInfoSelectedProperty.substring(valueSeparatorIndex + BR_CURRENCY.length(), billInfoSelectedProperty.length()).trim();
      properties.put (AttendanceAnalytics.ATTENDANCE_CONTESTED_BILLING_YEAR_MONTH_PROPERTY, contestedBillingYearMonthProperty);
      properties.put(AttendanceAnalytics.ATTENDANCE_CONTESTED_BILLING_VALUE_PROPERTY, contestedBillingValueProperty);
    }
  }

  /**
   * Uses the same tag-based check as the activity so only one loading view is added, here into the
   * attendanceCreateTicketLoading container.
   */
  public void addLoading () {
    if (!isForeground)
      return;
    if (loadingFragment == null) {
      loadingFragment = new CustomLoadingFragment();
    }
    FragmentManager fm = getFragmentManager();
    if (fm.findFragmentByTag(loadingFragment.getClass().getSimpleName()) == null) { //Adiciona fragment apenas uma vez
      ActivityUtils.addFragmentToActivity(getFragmentManager(), loadingFragment, binding.attendanceCreateTicketLoading.getId());
    }
  }

  public void removeLoading () {
    if (!isForeground)
      return;
    if (loadingFragment != null) {
      ActivityUtils.removeFragment(getFragmentManager(), loadingFragment);
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_create_bill_ticket;
  }

  @Override
  public void populatePhoneNumberField(String msisdn) {
    // The phone mask is attached before the text is set, so the formatted number also passes
    // through it.
    binding.lineNumber.addTextChangedListener(MaskBuilder.buildPhone ());
    binding.lineNumber.setText (PhoneFormatter.formatAsBrazilianCellphoneNumber (msisdn));
  }

  @Override
  public void populateEmailField(String email) {
    binding.email.setText(email);
  }

  public void populateBillsField(List<String> bills) {
    // Labels appear in list order, and a Spinner selects the first entry by default.
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, bills);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    binding.faturas.setAdapter(adapter);
  }

  @Override
  public void showBillTicketCreated() {
    CustomPopupFragmentDialog dialog = CustomPopupFragmentDialog.newInstance(false);
    CreateBillTicketContentHolder contentHolder = new CreateBillTicketContentHolder(dialog);

    // The positive button starts the home screen; this fragment and its activity are not finished
    // here.
    contentHolder.setOnPositiveAction(() -> HomeActivity.start(getActivity()));

    PopupConfig popupConfig = new PopupConfig()
            .setTitle(getString(R.string.open_bill_ticket_title))
            .setSubTitle(getString(R.string.create_bill_ticket_subtitle))
            .setMessage(getString(R.string.open_bill_ticket_msg))
            .setIcon(R.drawable.ic_timer_black)
            .setHeaderDrawable(R.drawable.popup_green_gradient)
            .setContent(contentHolder);

    dialog.updateConfig(getActivity(), popupConfig);

    // Reads the form as it is when the popup is built, so it matches the tap event unless the user
    // changed fields meanwhile.
    Map<String, Object> properties = getProperties();
    analyticsInteractor.tagEvent (AttendanceAnalytics.ATTENDANCE_OPENED_SUCCESS_DIALOG_VIEW, properties);
  }

  @Override
  public void showProgressBar() {
    // Disabling the button blocks a second submission while the request runs; the form is hidden
    // and the loading container shown.
    binding.openTicket.setEnabled(false);
    binding.attendanceCreateTicketLayout.setVisibility(View.GONE);
    binding.attendanceCreateTicketLoading.setVisibility(View.VISIBLE);
    addLoading();
  }

  @Override
  public void hideProgressBar() {
    // Reverses showProgressBar step for step: re-enables the button, hides the loading container,
    // shows the form and removes the loading fragment.
    binding.openTicket.setEnabled(true);
    binding.attendanceCreateTicketLoading.setVisibility(View.GONE);
    binding.attendanceCreateTicketLayout.setVisibility(View.VISIBLE);
    removeLoading();
  }

  @Override
  public void showError() {
    setupSnackBarError();
  }

  private void setupSnackBarError() {
    // No snackbar is shown while isForeground is false.
    if (!isForeground)
      return;
    Snackbar snackbar = Snackbar.make(binding.openTicket, getString(R.string.snack_bar_error_msg_create_bill_ticket), Snackbar.LENGTH_LONG);
    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.cleanversion_default_error_color));
    snackbar.show();
  }

  @Override
  public void showLineNumberIsMandatory(boolean isVisible) {
    if (isVisible) {
      binding.lineNumberInputText.setError(getString(R.string.open_bill_ticket_fill_line_number));
    } else {
      binding.lineNumberInputText.setError(null);
    }
  }

  @Override
  public void showEmailIsMandatory(boolean isVisible) {
    if (isVisible) {
      binding.emailTextInput.setError(getString(R.string.open_bill_ticket_fill_email));
    } else {
      binding.emailTextInput.setError(null);
    }
  }

  @Override
  public void showCauseIsMandatory(boolean isVisible) {
    // The cause error is a separate view that is shown or hidden, not an error set on an input
    // layout.
    if (isVisible) {
      binding.errorFieldForValue.setVisibility(View.VISIBLE);
    } else {
      binding.errorFieldForValue.setVisibility(View.GONE);
    }
  }

  @Override
  public void showDescriptionIsMandatory(boolean isVisible) {
    if (isVisible) {
      binding.descriptionInputText.setError(getString(R.string.open_bill_ticket_fill_description));
    } else {
      binding.descriptionInputText.setError(null);
    }
  }

  @Override
  public void setAccountHolder (boolean isAccountHolder) {
    // In this class this value only chooses the person type reported in analytics.
    this.isAccountHolder = isAccountHolder;
  }

  @Override
  public void setZendeskUserIdentifier() {
    // Uses the email currently in the field, which may differ from the prefilled one if the user
    // edited it.
    String email = binding.email.getText().toString();
    ZendeskUtil.getInstance().setupZendesk(getActivity(), email);
  }

  private BillingTicket createTicketFromView() {
    String linkedLine = binding.lineNumber.getText().toString();
    Object selectedItem = binding.faturas.getSelectedItem();
    String linkedBill = selectedItem != null ? selectedItem.toString() : "";
    // Takes the text between the first and second "-". "03/2020 - R$ 45,90" gives "R$ 45,90",
    // which keeps the currency, unlike the analytics value. With no selection the label is "", and
    // a label without "-" gives an empty value.
    String[] billParts = linkedBill.split("-");
    String value = billParts.length > 1 ? billParts[1].trim() : "";
    String email = binding.email.getText().toString();
    String description = binding.description.getText().toString();
    String cause = getVDCType();

    BillingTicket billingTicket = new BillingTicket();
    billingTicket.setEmail(email);
    billingTicket.setDescription(description);
    billingTicket.setValue(value);
    // The full spinner label is sent as the billing reference, alongside the value cut from it.
    billingTicket.setBillingReference(linkedBill);
    billingTicket.setLineNumber(linkedLine);
    billingTicket.setCause(cause);
    // The contract id comes from the session, not from the form.
    billingTicket.setContractId(SessionUtils.getContractId(getActivity()));

    return billingTicket;
  }

  /**
   * getBillContestedType only returns one of the two codes or "", so this gives the same string.
   */
  private String getVDCType() {
    return getBillContestedType().equalsIgnoreCase(VDC_INTEGRAL)
            ? VDC_INTEGRAL : getBillContestedType().equalsIgnoreCase(VDC_PARCIAL)
            ? VDC_PARCIAL : "";
  }

  @NonNull
  private String getBillContestedType() {
    RadioGroup radioGroup = binding.radioGroup;
    // With nothing checked the id is -1. findViewById then returns null and indexOfChild gives -1,
    // which yields "". The position counts every child of the group, so the buttons must be its
    // first two children.
    int position = radioGroup.indexOfChild(radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()));

    if (position == 0) {
      return VDC_INTEGRAL;
    } else if (position == 1) {
      return VDC_PARCIAL;
    } else {
      return "";
    }
  }

  @Override
  public void setPresenter(CreateTicketContract.Presenter presenter) {
    this.presenter = presenter;
  }
}

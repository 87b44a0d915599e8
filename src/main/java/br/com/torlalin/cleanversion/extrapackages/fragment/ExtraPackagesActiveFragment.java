/*
 * Lists the user's active extra packages and drives the flow to cancel one of them. The presenter
 * loads the list and answers through the success, empty or failure methods, which hand loading,
 * empty and error handling to the host activity. Picking a row stores it as the selected package
 * and opens a confirmation popup. Confirming shows a loading popup and asks the presenter to
 * cancel, and its answer switches that same popup to a success or error state. All popup states
 * reuse one dialog instance and the header texts stored at selection, and the confirmation,
 * success and error popups are each reported as an analytics event.
 */
package br.com.torlalin.cleanversion.extrapackages.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.analytics.AnalyticsAPI;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.base.popup.CustomPopupFragmentDialog;
import br.com.torlalin.cleanversion.base.popup.LoadingContentHolder;
import br.com.torlalin.cleanversion.base.popup.PopupConfig;
import br.com.torlalin.cleanversion.databinding.CvFragmentExtraPackagesActiveBinding;
import br.com.torlalin.cleanversion.extrapackages.activity.ExtraPackagesActiveActivity;
import br.com.torlalin.cleanversion.extrapackages.adapter.ExtraPackageActiveAdapter;
import br.com.torlalin.cleanversion.extrapackages.contract.ExtraPackagesActiveContract;
import br.com.torlalin.cleanversion.extrapackages.dialog.CancelConfirmationContentHolder;
import br.com.torlalin.cleanversion.extrapackages.dialog.CancelSuccessContentHolder;
import br.com.torlalin.cleanversion.extrapackages.dialog.PackagesErrorContentHolder;
import br.com.torlalin.cleanversion.extrapackages.presenter.ExtraPackagesActivePresenter;
import br.com.torlalin.cleanversion.extrapackages.source.ServicesRepository;
import br.com.torlalin.cleanversion.extrapackages.source.model.ExtraPackageActive;
import br.com.torlalin.cleanversion.extrapackages.source.model.PackageOperationResponse;
import br.com.torlalin.cleanversion.extrapackages.value.PackageType;
import br.com.torlalin.cleanversion.extrapackages.value.PurchaseType;
import br.com.torlalin.cleanversion.util.mondriancolors.ColorProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ExtraPackagesActiveFragment extends BaseFragment<CvFragmentExtraPackagesActiveBinding>
        implements ExtraPackagesActiveContract.View {

    /**
     * Created in onCreate; onStart and onStop still null-check it before use.
     */
    ExtraPackagesActiveContract.Presenter presenter;
    /**
     * Host activity, assigned in onCreateView; list results and the loading overlay are delegated
     * to it.
     */
    ExtraPackagesActiveActivity activity;
    /**
     * Header texts shared by every popup state.
     */
    private String dialogTitle;
    private String dialogSubtitle;
    /**
     * Single popup reused for every state; each show method replaces its config instead of opening
     * a new dialog.
     */
    private CustomPopupFragmentDialog dialog;
    /**
     * Package the user tapped; analytics and the cancel request both read it, so updateSelected
     * must set it before either runs.
     */
    private ExtraPackageActive selectedExtraPackage;

    public static ExtraPackagesActiveFragment newInstance() {
        return new ExtraPackagesActiveFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Creates the popup only when none is held yet, so a second onCreate on the same instance
        // keeps the existing one.
        if (getDialog() == null)
            setDialog(CustomPopupFragmentDialog.newInstance(false));

        // Each onCreate builds a new presenter with its own repository.
        setPresenter(new ExtraPackagesActivePresenter(this, new ServicesRepository()));
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The host must be an ExtraPackagesActiveActivity, or this cast throws ClassCastException.
        activity = (ExtraPackagesActiveActivity) getActivity();
        activity.setTitle(R.string.packages_active_title);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only once the view exists, because the success callback writes into the
        // binding's recycler view.
        presenter.start();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Restarts work that onStop cancelled, but only when the presenter reports that it needs
        // resuming.
        if (presenter != null && presenter.needResume())
            presenter.resume();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Drops in-flight requests while the fragment is stopped; onStart decides whether to
        // resume them.
        if (presenter != null)
            presenter.cancelRequests();
    }

    @Override
    public void setPresenter(ExtraPackagesActiveContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_extra_packages_active;
    }

    @Override
    public void onExtraPackagesActiveSuccess(List<ExtraPackageActive> extraPackages) {

        // The loading overlay is removed in all three result callbacks before the outcome is
        // shown.
        activity.removeLoading();
        setRecyclerView(extraPackages);
    }

    @Override
    public void onExtraPackagesActiveEmpty() {

        activity.removeLoading();
        activity.handleEmptyResult();
    }

    @Override
    public void onExtraPackagesActiveFailure() {

        activity.removeLoading();
        activity.handleRequestError();
    }

    @Override
    public void onCancelExtraPackageSuccess(PackageOperationResponse response) {

        // A cancellation counts as successful only if the response exists, reports success and
        // carries a non-empty protocol. For example, a successful response with an empty protocol
        // goes to the error popup. The null check short-circuits, so getProtocol is not reached
        // when response is null.
        boolean success = (response != null && response.isSuccess()) && !response.getProtocol().isEmpty();

        if (success) {
            showSuccessDialog(response.getProtocol());
        } else {
            onCancelExtraPackageFailure();
        }

        sendMixPanelEvent(SUCCESS_POPUP_VIEW_PROP_VALUE);
    }

    @Override
    public void onCancelExtraPackageFailure() {
        sendMixPanelEvent(ERROR_POPUP_VIEW_PROP_VALUE);
        showErrorDialog();
    }

    @Override
    public void setRecyclerView(List<ExtraPackageActive> extraPackages) {
        RecyclerView recyclerView = binding.recyclerView;
        // A fresh layout manager and adapter are installed on every call, replacing any earlier
        // list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        ExtraPackageActiveAdapter adapter = new ExtraPackageActiveAdapter(getContext(), extraPackages);
        // Tapping a row opens the confirmation popup for that package.
        adapter.setOnPackageSelectListener(this::showConfirmDialog);
        recyclerView.setAdapter(adapter);
    }

    public void showConfirmDialog(ExtraPackageActive extraPackage) {
        String currency = getString(R.string.extra_packages_bundles_currency);
        String dialogSubtitle= extraPackage.getRecurring().getFormattedValue(currency);
        String description = extraPackage.getDescription();
        String dialogTitle = getString(R.string.topup_data_bundle_dialog_title, description);

        // Stores the package and the same title and subtitle in fields, so the later loading,
        // success and error popups repeat them. It must run before the event below, which reads
        // the stored package.
        updateSelected(extraPackage);

        sendMixPanelEvent(CONFIRM_POPUP_VIEW_PROP_VALUE);

        PopupConfig popupConfig = new PopupConfig()
                .setTitle(dialogTitle)
                .setSubTitle(dialogSubtitle)
                .setIcon(R.drawable.ic_modal_contratar_pacote_internet)
                .setHeaderDrawable(R.drawable.popup_top_bg_round_blue)
                .setContent(createCancelConfirmationContentHolder());

        // Reconfigures the shared popup, with getActivity as its host.
        getDialog().updateConfig(getActivity(), popupConfig);
    }

    public void showSuccessDialog(String protocol) {
        // Keeps the header of the selected package and shows the protocol returned by the
        // cancellation.
        PopupConfig popupConfig = new PopupConfig()
                .setTitle(dialogTitle)
                .setSubTitle(dialogSubtitle)
                .setIcon(R.drawable.ic_2a_via_modal_sucesso)
                .setHeaderDrawable(R.drawable.popup_top_bg_round_green)
                .setContent(createCancelSuccessContentHolder(protocol));

        getDialog().updateConfig(getActivity(), popupConfig);
    }

    public void showErrorDialog() {

        String title = getString(R.string.topup_error_dialog_message_title);
        String details = getString(R.string.topup_error_dialog_message_details);

        // The error strings go into the content body, while the header still names the selected
        // package.
        PopupConfig popupConfig = new PopupConfig()
                .setTitle(dialogTitle)
                .setSubTitle(dialogSubtitle)
                .setIcon(R.drawable.ic_modal_contratar_pacote_internet)
                .setHeaderDrawable(ColorProvider.Companion.errorBackground().provide())
                .setContent(createPackagesErrorContentHolder(title, details));

        getDialog().updateConfig(getActivity(), popupConfig);
    }

    private static final String CONFIRM_POPUP_VIEW_PROP_VALUE = "Packages: CancelConfirmationPopup View";
    private static final String SUCCESS_POPUP_VIEW_PROP_VALUE = "Packages: CancelSuccessPopup View";
    private static final String ERROR_POPUP_VIEW_PROP_VALUE = "Packages: CancelErrorPopup View";
    private static final String ORIGIN_PROP = "Origin";
    private static final String PACKAGE_CATEGORY_PROP = "PackageCategory";
    private static final String PACKAGE_SIZE_PROP = "PackageSize";
    private static final String PACKAGE_TYPE_PROP = "PackageType";
    private static final String PACKAGE_PRICE_PROP = "PackagePrice";
    private static final String PACKAGE_SNCODE_PROP = "PackageSNCode";

    private void sendMixPanelEvent(String eventValue) {

        // Every property comes from the stored selection, so this throws NullPointerException if
        // no package has been selected yet.
        Map<String, Object> trackProperties = new HashMap<>();

        trackProperties.put(ORIGIN_PROP, activity.getOrigin());
        trackProperties.put(PACKAGE_CATEGORY_PROP, getType(selectedExtraPackage).getMixpanelProp());
        trackProperties.put(PACKAGE_SIZE_PROP, selectedExtraPackage.getDescription());
        // Cancellation here always concerns the recurring purchase, so the type is fixed to
        // RECURRING.
        trackProperties.put(PACKAGE_TYPE_PROP, PurchaseType.RECURRING.getMixPanelValue());

        float price = selectedExtraPackage.getRecurring().getValue();
        // Locale.US fixes the grouping and decimal marks whatever the device locale is, so a price
        // of 1234.5 becomes "1,234.50".
        trackProperties.put(PACKAGE_PRICE_PROP, String.format(Locale.US, "%,.2f", price));
        trackProperties.put(PACKAGE_SNCODE_PROP, selectedExtraPackage.getRecurring().getSncode());

        AnalyticsAPI.getDefaultTracker().tagEventWithProperties(eventValue, trackProperties);
    }

    private void updateSelected(ExtraPackageActive extraPackage) {

        selectedExtraPackage = extraPackage;
        dialogTitle = getString(R.string.topup_data_bundle_dialog_title, selectedExtraPackage.getDescription());
        String currency = getString(R.string.extra_packages_bundles_currency);
        dialogSubtitle = extraPackage.getRecurring().getFormattedValue(currency);
    }

    private CancelConfirmationContentHolder createCancelConfirmationContentHolder() {

        String dialogMessage = getString(R.string.extra_packages_active_should_cancel_this_packages);

        // Confirm starts the cancellation; the other button cancels the dialog held by the popup.
        return new CancelConfirmationContentHolder(getDialog())
                .setMessage(dialogMessage)
                .setConfirmListener(v -> requestCancelExtraPackage())
                .setCancelListener(v -> getDialog().getDialog().cancel());
    }

    private CancelSuccessContentHolder createCancelSuccessContentHolder(String protocol) {

        // After a successful cancellation, the close button dismisses the popup and finishes the
        // activity.
        CancelSuccessContentHolder contentHolder = new CancelSuccessContentHolder(dialog);
        contentHolder.setTransactionProtocol(protocol);
        contentHolder.setCancelListener(v -> {
            dialog.dismiss();
            getActivity().finish();
        });

        return contentHolder;
    }

    private PackagesErrorContentHolder createPackagesErrorContentHolder(String title, String details) {
        // Retry repeats the same cancellation for the stored package; the close button only
        // dismisses the popup and leaves the list screen open.
        return new PackagesErrorContentHolder(dialog)
                .setMessage(title)
                .setDetails(details)
                .setRetryListener(v -> requestCancelExtraPackage())
                .setCancelListener((v) -> {
                    dialog.dismiss();
                });
    }

    private void requestCancelExtraPackage() {

        // The popup switches to loading before the request, so progress shows until a success or
        // failure callback replaces it.
        showLoadingDialog();

        // The presenter receives the value of the PackageType enum, not the raw type string of the
        // package.
        String packageType = getType(selectedExtraPackage).getValue();
        presenter.cancelExtraPackage(packageType, selectedExtraPackage);
    }

    private PackageType getType(ExtraPackageActive selectedExtraPackage) {
        // valueOf needs the package's type string to match an enum constant name exactly; any
        // other string throws IllegalArgumentException, and null throws NullPointerException.
        return PackageType.valueOf(selectedExtraPackage.getType());
    }

    private void showLoadingDialog() {

        // Same header as the confirmation popup, with a loading body instead of buttons.
        PopupConfig popupConfig = new PopupConfig()
                .setTitle(dialogTitle)
                .setSubTitle(dialogSubtitle)
                .setIcon(R.drawable.ic_modal_contratar_pacote_internet)
                .setHeaderDrawable(R.drawable.popup_top_bg_round_blue)
                .setContent(new LoadingContentHolder(dialog));

        dialog.updateConfig(activity, popupConfig);
    }

    private CustomPopupFragmentDialog getDialog() {
        return dialog;
    }

    private void setDialog(CustomPopupFragmentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void showLoading() {
        // Ignored when called before onCreateView has assigned the host activity.
        if (activity != null)
            activity.addLoading();
    }
}

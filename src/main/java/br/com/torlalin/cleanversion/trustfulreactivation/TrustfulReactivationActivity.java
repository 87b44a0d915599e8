/*
 * Hosts the trustful reactivation flow as one popup container whose inner dialog is swapped as the
 * presenter directs. onCreate builds the presenter, and onStart tells it to start. The presenter
 * then calls startDialog, which adds the PopupFragmentDialog once with the first step chosen from
 * the launch extras. After that, each show method replaces the popup's inner fragment. onStop
 * cancels the presenter's pending request before the activity stops, and dismissDialog finishes
 * the whole activity.
 */
package br.com.torlalin.cleanversion.trustfulreactivation;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.base.PopupFragmentDialog;
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor;
import br.com.torlalin.cleanversion.databinding.CvActivityTrustfulreactivationBinding;
import br.com.torlalin.cleanversion.trustfulreactivation.automaticdebit.view.TrustfulReactivationAutomaticDebitDialog;
import br.com.torlalin.cleanversion.trustfulreactivation.begin.view.TrustfulReactivationBeginDialog;
import br.com.torlalin.cleanversion.trustfulreactivation.confirmation.view.TrustfulReactivationConfirmationDialog;
import br.com.torlalin.cleanversion.trustfulreactivation.failure.view.TrustfulReactivationFailureDialog;
import br.com.torlalin.cleanversion.trustfulreactivation.loading.TrustfulReactivationLoadingDialog;
import br.com.torlalin.cleanversion.trustfulreactivation.success.view.TrustfulReactivationSuccessDialog;

import com.google.common.base.Preconditions;

/**
 * This class manages all the views related to the trustful reactivation flow. If a fragment should
 * be shown during the process, it's the responsibility of this class to show it on demand.
 */
public class TrustfulReactivationActivity extends BaseActivity<CvActivityTrustfulreactivationBinding>
        implements TrustfulReactivationContract.View {

    /**
     * Tag under which the popup container is added to the fragment manager.
     */
    private static final String DIALOG_TAG = "trustfulreactivation_popup_dialog";

    public static final String BUNDLE_BILL_DUE_DATE_KEY = "lastBillDueDate";

    private TrustfulReactivationContract.Presenter mPresenter;

    /**
     * Stays null until startDialog runs, and every replaceFragment call goes through it, so the
     * show methods work only after startDialog.
     */
    private PopupFragmentDialog mPopupDialog;

    private FragmentManager supportFragmentManager;

    /**
     * Holds the first dialog built in startDialog; later swaps do not update it.
     */
    private DialogFragment dialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built here, before onStart, so mPresenter is set when onStart calls
        // start; its constructor uses this activity to get the analytics instance.
        mPresenter = new TrustfulReactivationPresenter(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.start();
    }

    @Override
    protected void onStop() {
        // Cancelling before the activity stops makes the auto-debit callback see a cancelled call,
        // and that path asks the view to recreate itself instead of showing a dialog.
        mPresenter.cancelRequests();
        super.onStop();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_activity_trustfulreactivation;
    }

    /**
     * Lazily fetches the support fragment manager and caches it for later transactions.
     */
    private FragmentManager supportFragmentManager() {
        if (supportFragmentManager == null)
            supportFragmentManager = getSupportFragmentManager();
        return supportFragmentManager;
    }

    private void replaceFragment(DialogFragment dialogFragment) {
        // The tag passed is the new fragment's own tag, which is null for a fragment that has not
        // been added yet.
        mPopupDialog.replaceFragment(dialogFragment, dialogFragment.getTag());
    }

    @NonNull
    private DialogFragment getInitialDialog(Boolean isConfirmationFirst) {
        // Takes a boxed Boolean, which is unboxed here, so a null would throw; for example, true
        // gives the confirmation dialog and false gives the begin dialog.
        return isConfirmationFirst ? new TrustfulReactivationConfirmationDialog() : new TrustfulReactivationBeginDialog();
    }

    @Override
    public void setPresenter(TrustfulReactivationContract.Presenter presenter) {
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public TrustfulReactivationContract.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void startDialog() {
        // The initial step is read from START_CONFIRM_EXTRA, and a missing key defaults to false,
        // which selects the begin dialog.
        Bundle extras = getIntent().getExtras();
        // The guard adds the popup only once, even when onStart runs again after onStop and the
        // presenter calls this method again.
        if (mPopupDialog == null) {
            dialogFragment = getInitialDialog(extras.getBoolean(TrustfulReactivationPresenter.START_CONFIRM_EXTRA, false));
            mPopupDialog = PopupFragmentDialog.newInstance(dialogFragment);
            supportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.trustfulreactivation_content_holder, mPopupDialog, DIALOG_TAG)
                    .commit();
        }
    }

    @Override
    public void dismissDialog() {
        // Closing the flow ends the activity itself, not just the popup fragment.
        finish();
    }

    @Override
    public void showFirstDialog(boolean isConfirmationFirst) {
        replaceFragment(getInitialDialog(isConfirmationFirst));
    }

    @Override
    public void showConfirmationDialog() {
        replaceFragment(new TrustfulReactivationConfirmationDialog());
    }

    @Override
    public void showLoadingDialog() {
        replaceFragment(new TrustfulReactivationLoadingDialog());
    }

    @Override
    public void showSuccessDialog() {
        replaceFragment(new TrustfulReactivationSuccessDialog());
    }

    @Override
    public void showSuccessAutoDebitDialog() {
        replaceFragment(new TrustfulReactivationAutomaticDebitDialog());
    }

    @Override
    public void showFailureDialog() {
        replaceFragment(new TrustfulReactivationFailureDialog());
    }

    @Override
    public void showBill(String id) {
        InvoiceInteractor.showInvoice(this, id);
    }

    @Override
    public void recreateView() {
        // Recreating builds a new activity instance, so a new presenter runs and a fresh popup is
        // added.
        recreate();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}

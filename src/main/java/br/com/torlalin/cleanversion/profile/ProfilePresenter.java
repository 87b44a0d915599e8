/*
 * Drives the profile screen. start() fires a profile request and an address request through the
 * CustomerInteractor singleton. Each callback fills the view, sets its own finished flag and calls
 * profileAndAddressRequestFinished, which hides loading and sends the view's analytics events once
 * both flags are set. The profile response sets mIsAccountHolder and isOptedIn, which later pick
 * the email key used by saveData and feed shouldShowEditAddress. saveData sends only the non-null
 * fields and hands the outcome to SaveDataCallback, which closes the view and broadcasts the
 * change on success.
 */
package br.com.torlalin.cleanversion.profile;

import android.os.Bundle;

import androidx.annotation.NonNull;

import br.com.torlalin.analytics.AnalyticsAPI;
import br.com.torlalin.cleanversion.appboy.AppBoyApplicationInteractor;
import br.com.torlalin.cleanversion.appboy.LogTrigger;
import br.com.torlalin.cleanversion.customer.CustomerContract;
import br.com.torlalin.cleanversion.customer.CustomerInteractor;
import br.com.torlalin.cleanversion.customer.source.model.CustomerAddress;
import br.com.torlalin.cleanversion.customer.source.model.CustomerProfile;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.cleanversion.util.EventEmitter;

import com.google.common.base.Preconditions;

import java.util.HashMap;

public class ProfilePresenter implements ProfileContract.Presenter {

    public static final String EMAIL_BUNDLE_KEY = "emailBundleKey";
    /**
     * The two finished flags gate profileAndAddressRequestFinished and onExit. start() clears
     * them, and a success or an error sets them, so a failed request still counts as finished.
     */
    private boolean isRequestAddressFinished = false;
    private boolean isRequestProfileFinished = false;
    /**
     * Stays false until a profile result arrives, so saveData before that sends the email as
     * personal_email and shouldShowEditAddress returns false.
     */
    private boolean mIsAccountHolder;
    /**
     * Only isOptedIn has no initializer, but both still begin false. canChangeBillingAddress
     * changes only when an address result carries canChange.
     */
    private boolean isOptedIn, canChangeBillingAddress = false;

    private final ProfileContract.View mView;

    public ProfilePresenter(@NonNull ProfileContract.View view) {
        mView = Preconditions.checkNotNull(view, "view cannot be null!");
        mView.setPresenter(this);
    }

    @Override
    public void requestUserAddress() {
        CustomerInteractor.getInstance().requestAddress(new CustomerContract.Callback<CustomerAddress>() {
            @Override
            public void onResult(CustomerAddress data) {
                isRequestAddressFinished = true;
                // Without canChange data the previous eligibility value is kept rather than
                // cleared.
                if (data != null && data.getCanChange() != null) canChangeBillingAddress = data.getCanChange().isEligible();
                mView.setAddressData(data);
                // Whichever of the two callbacks runs second triggers hideLoading and the
                // analytics send. The first one only records its flag.
                profileAndAddressRequestFinished();
            }

            @Override
            public void onError(Error error) {
                requestUserAddressOnError(error);
            }
        });
    }

    private void requestUserAddressOnError(Error error) {
        isRequestAddressFinished = true;
        mView.showErrorOnRequest(error);
        profileAndAddressRequestFinished();
    }

    @Override
    public boolean isOptedIn() {
        return isOptedIn;
    }

    @Override
    public void requestUserProfile() {
        // Only the profile request shows loading. The matching hideLoading waits for both
        // requests, so the spinner covers the address request too.
        mView.showLoading();
        CustomerInteractor.getInstance().requestProfile(new CustomerContract.Callback<CustomerProfile>() {
            @Override
            public void onResult(CustomerProfile data) {
                isRequestProfileFinished = true;
                mIsAccountHolder = data.isAccountHolder;
                if (data.isAccountHolder) {
                    mView.setHolderData(data);
                } else {
                    mView.setDependentData(data);
                }
                isOptedIn = data.isOptedIn;
                mView.toggleOpt(isOptedIn);
                profileAndAddressRequestFinished();
            }

            @Override
            public void onError(Error error) {
                requestUserProfileOnError(error);
            }
        });
    }

    private void requestUserProfileOnError(Error error) {
        isRequestProfileFinished = true;
        mView.showErrorOnRequest(error);
        profileAndAddressRequestFinished();
    }

    /**
     * Runs after every success or error of either request, but acts only when both flags are true.
     * Because start() resets them, this fires once per start().
     */
    private void profileAndAddressRequestFinished() {
        if (isRequestAddressFinished && isRequestProfileFinished) {
            mView.hideLoading();
            mView.sendMixPanelEvents();
        }
    }

    @Override
    public void saveData(String nickname, String email, Boolean isOptedIn) {
        mView.showLoading();
        // getChangedData runs before the request, so the email key is chosen from mIsAccountHolder
        // as it stands at save time.
        HashMap<String, Object> changedData = getChangedData(nickname, email, isOptedIn);

        getCustomerInteractor().requestChangeData(changedData,
                getSaveDataCallback(email, nickname, isOptedIn));

    }

    /**
     * Protected so a subclass can swap in another interactor. saveData goes through this hook,
     * while the initial profile and address requests call getInstance() directly.
     */
    protected CustomerInteractor getCustomerInteractor() {
        return CustomerInteractor.getInstance();
    }

    protected CustomerContract.Callback<CustomerProfile> getSaveDataCallback(String email, String nickname, Boolean isOptedIn) {
        return new SaveDataCallback(email, nickname, isOptedIn, mView, this);
    }

    /**
     * A null email or nickname means that field was not edited, so no trigger is sent for it. A
     * new email is also stored as the user's email in the AppBoy interactor.
     */
    protected void doAppboyActions(String email, String nickname) {
        if (email != null) {
            AppBoyApplicationInteractor.sendTrigger(mView.getContext(), LogTrigger.TRIGGER_EMAIL_UPDATED);
            AppBoyApplicationInteractor.setUserEmail(mView.getContext(), email);
        }
        if (nickname != null) {
            AppBoyApplicationInteractor.sendTrigger(mView.getContext(), LogTrigger.TRIGGER_NICKNAME_UPDATED);
        }
    }

    /**
     * Broadcasts the new email under EMAIL_BUNDLE_KEY so listeners of CHANGE_EMAIL_CALLBACK can
     * update. Nothing is emitted when the email did not change.
     */
    private void emitChangeEmailEvent(String email) {
        if (email == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(EMAIL_BUNDLE_KEY, email);
        EventEmitter.getInstance().emit("CHANGE_EMAIL_CALLBACK", bundle);
    }

    @NonNull
    private HashMap<String, Object> getChangedData(String nickname, String email, Boolean isOptedIn) {
        HashMap<String, Object> changedFields = new HashMap<>();
        if (nickname != null) {
            changedFields.put("nickname", nickname);
        }
        if (email != null) {
            // Account holders have their email saved as billing_email, and dependents as
            // personal_email.
            if (mIsAccountHolder) {
                changedFields.put("billing_email", email);
            } else {
                changedFields.put("personal_email", email);
            }
        }
        if (isOptedIn != null) {
            changedFields.put("optin", isOptedIn);
        }
        return changedFields;
    }

    @Override
    public boolean shouldShowOptin() {
        return mView.checkFeatureFlag("optin.notification.and") && mView.isActiveForEditingByUserType();
    }

    @Override
    public boolean shouldShowEditAddress() {
        // Needs the profile result first, because mIsAccountHolder is false until then.
        return mIsAccountHolder &&
                mView.checkFeatureFlag("change.billing.address") && mView.isActiveForEditingByUserType();
    }

    @Override
    public boolean canChangeBillingAddress() {
        return canChangeBillingAddress;
    }

    @Override
    public void changeOpt(boolean isOptedIn) {
        HashMap<String, Object> mixPanelProps = new HashMap<>();
        mixPanelProps.put("profilePromotionOptin", isOptedIn);
        AnalyticsAPI.getDefaultTracker().tagEventWithProperties("MyProfile: PromotionInformationAccept Tap", mixPanelProps);
    }

    @Override
    public void onExit() {
        // Sends the events here unless both requests have finished. Once both finish,
        // profileAndAddressRequestFinished() has already sent them.
        if (!isRequestAddressFinished || !isRequestProfileFinished) {
            mView.sendMixPanelEvents();
        }
    }

    @Override
    public void start() {
        // The flags are reset before the requests start, so a repeated start() waits for both new
        // responses before hiding loading.
        isRequestAddressFinished = false;
        isRequestProfileFinished = false;
        AppBoyApplicationInteractor.sendTrigger(mView.getContext(), LogTrigger.TRIGGER_PROFILE_VIEW);
        requestUserProfile();
        requestUserAddress();
    }

    /**
     * Carries the edited values so the success path knows which follow-up actions to run. It holds
     * an explicit presenter reference and calls that presenter's private emitChangeEmailEvent and
     * its protected doAppboyActions.
     */
    public class SaveDataCallback implements CustomerContract.Callback<CustomerProfile> {
        protected String email, nickname;
        protected Boolean isOptedIn;
        protected ProfileContract.View mView;
        protected ProfilePresenter presenter;

        public SaveDataCallback(String email, String nickname, Boolean isOptedIn, ProfileContract.View view, ProfilePresenter presenter) {
            this.email = email;
            this.nickname = nickname;
            this.isOptedIn = isOptedIn;
            this.mView = view;
            this.presenter = presenter;
        }

        @Override
        public void onResult(CustomerProfile data) {
            // The view is closed only on success. On error it stays open with a failure message,
            // so the user can retry.
            mView.hideLoading();
            mView.closeView();
            presenter.emitChangeEmailEvent(email);
            presenter.doAppboyActions(email, nickname);
            if (email != null) {
                AccessTokenConfig.setUserEmail(email);
            }
        }

        @Override
        public void onError(Error error) {
            mView.showEditFailureMessage();
            mView.hideLoading();
        }
    }
}

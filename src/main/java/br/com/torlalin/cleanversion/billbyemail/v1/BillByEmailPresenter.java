/*
 * Drives the screen from two remote sources: the customer profile, which supplies the billing
 * email, and the bill-by-email status, which the presenter reads and sets. start and tryAgain show
 * the loading screen and then fire the profile and status requests together. Only the status
 * result hides loading and picks the inactive or activated layout. The activated and email fields
 * hold the last confirmed server state and decide how switch changes and saves are handled. Any
 * failed request routes to the view's error screen.
 */
package br.com.torlalin.cleanversion.billbyemail.v1;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.billbyemail.v1.source.BillByEmail;
import br.com.torlalin.cleanversion.billbyemail.v1.source.LegacyBillByEmailRepository;
import br.com.torlalin.cleanversion.customer.CustomerContract;
import br.com.torlalin.cleanversion.customer.CustomerInteractor;
import br.com.torlalin.cleanversion.customer.source.model.CustomerProfile;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;
import br.com.torlalin.cleanversion.util.LegacyCompatListener;

import com.google.common.base.Preconditions;

import java.util.HashMap;

public class BillByEmailPresenter implements BillByEmailContract.Presenter {
    private final BillByEmailContract.View mView;
    private final BillByEmailContract.NavigationView navigationView;
    private final LegacyBillByEmailRepository repository;
    private final CustomerInteractor customerInteractor;

    /**
     * True after the server reports or accepts activation; an uncheck calls the opt-out endpoint
     * only when this is set.
     */
    private boolean activated;
    /**
     * Billing email known to be stored, taken from the profile or from a successful change; null
     * until then.
     */
    private String email;

    public BillByEmailPresenter(@NonNull BillByEmailContract.View view,
                                @NonNull BillByEmailContract.NavigationView activity) {
        this(view, activity, new LegacyBillByEmailRepository(), CustomerInteractor.getInstance());
    }

    public BillByEmailPresenter(@NonNull BillByEmailContract.View view,
                                @NonNull BillByEmailContract.NavigationView navigationView,
                                @NonNull LegacyBillByEmailRepository repository,
                                @NonNull CustomerInteractor customerInteractor) {
        mView = Preconditions.checkNotNull(view, "view cannot be null!");
        this.navigationView = Preconditions.checkNotNull(navigationView, "navigation view cannot be null!");
        // Must run after mView is assigned; the view's onResume relies on this registration having
        // happened.
        mView.setPresenter(this);
        this.repository = repository;
        this.customerInteractor = customerInteractor;
    }

    @Override
    public void onSwitchCheckedChange(boolean isChecked) {
        // A check opens the email form without any request. An uncheck either just reverts the
        // form when nothing was activated, or asks the server to opt out using the stored email.
        if (isChecked) {
            mView.setActiveState();
        } else if (!activated) {
            mView.setInactiveState();
        } else {
            optOutBillByEmail(email);
        }
    }

    @Override
    public void requestUserProfile() {
        customerInteractor.requestProfile(new CustomerContract.Callback<CustomerProfile>() {
            @Override
            public void onResult(CustomerProfile customerProfile) {
                // Non-holders get no email from the profile, so saveData takes the change-address
                // path for them until an address is saved.
                if (!customerProfile.isAccountHolder) return;

                email = customerProfile.billingEmail;
                mView.setUserEmail(customerProfile.billingEmail);
            }

            @Override
            public void onError(Error error) {
                mView.showErrorScreen();
            }
        });
    }

    @Override
    public void tryAgain() {
        startRequest();
    }

    @Override
    public void saveData(String email) {
        if (email.equals(this.email)) {
            optInBillByEmail(email);
        } else {
            mView.setSavingEmailState();

            HashMap<String, Object> hashedData = getHashedData(email);
            customerInteractor.requestChangeData(hashedData, new CustomerContract.Callback<CustomerProfile>() {
                @Override
                public void onResult(CustomerProfile customerProfile) {
                    // Remembered so that a later save of the same address skips the profile
                    // update.
                    BillByEmailPresenter.this.email = email;
                    optInBillByEmail(email);
                }

                @Override
                public void onError(Error error) {
                    mView.showErrorScreen();
                }
            });
        }
    }

    private void optOutBillByEmail(String email) {
        // Disables the controls until the callback restores the inactive layout or shows the error
        // screen.
        mView.setDeactivatingDataState();
        repository.requestSetStatus(false, email, new BaseRepository.RepositoryCallback<BillByEmail>() {
            @Override
            public void onResult(BillByEmail entity) {
                activated = false;
                mView.setInactiveState();
            }

            @Override
            public void onError(RemoteError remoteError) {
                mView.showErrorScreen();
            }
        });
    }

    private void optInBillByEmail(String email) {
        mView.setSavingDataState();
        repository.requestSetStatus(true, email, new BaseRepository.RepositoryCallback<BillByEmail>() {
            @Override
            public void onResult(BillByEmail entity) {
                activated = true;
                mView.setActiveSuccessState();
                // The success dialog comes after the layout change, which has already locked the
                // field holding the saved address.
                mView.showSuccessDialog();
            }

            @Override
            public void onError(RemoteError remoteError) {
                mView.showErrorScreen();
            }
        });
    }

    private void requestStatus() {
        repository.requestStatusEnabled(new BaseRepository.RepositoryCallback<BillByEmail>() {
            @Override
            public void onResult(BillByEmail entity) {
                // Inactive is applied first as the baseline, resetting the switch, controls and
                // labels. hideLoading then uncovers the form, and the layout is upgraded to
                // activated when the status is on.
                mView.setInactiveState();
                navigationView.hideLoading();

                if (entity.getStatus()) {
                    activated = true;
                    mView.setActiveSuccessState();
                } else {
                    activated = false;
                }
                mView.sendMixpanelEventActiveState(activated);
            }

            @Override
            public void onError(RemoteError remoteError) {
                mView.showErrorScreen();
            }
        });
    }

    @NonNull
    private HashMap<String, Object> getHashedData(String email) {
        // Under tests the change request gets an empty map; otherwise the map holds billing_email
        // only when the address is non-null.
        if (repository.isRunningTest()) {
            return new HashMap<>(); // no data while running tests
        }

        HashMap<String, Object> data = new HashMap<>();
        if (email != null) data.put("billing_email", email);
        return data;
    }

    @Override
    public void start() {
        LegacyCompatListener.getInstance().sendScreen("Nova Tela Fatura Por Email", mView.getContext());
        startRequest();
    }

    private void startRequest() {
        // The two requests are not chained, so the profile email and the status may arrive in
        // either order.
        navigationView.showLoading();
        requestUserProfile();
        requestStatus();
    }
}

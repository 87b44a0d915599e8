/*
 * Declares the two sides of the profile screen. The View receives profile, address and status
 * updates and answers UI questions such as feature flags. The Presenter loads the profile and the
 * address, holds the opt-in state and the rules for showing the opt-in and address editing, and
 * saves edits. ProfileFragment is the View implementation in this code.
 */
package br.com.torlalin.cleanversion.profile;

import android.content.Context;
import android.text.Spanned;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.customer.source.model.CustomerAddress;
import br.com.torlalin.cleanversion.customer.source.model.CustomerProfile;

public interface ProfileContract {

    interface View extends BaseView<Presenter> {
        void setHolderData(CustomerProfile customerProfile);

        void setDependentData(CustomerProfile customerProfile);

        Context getContext();

        void setAddressData(CustomerAddress customerAddress);

        void showEditSuccessMessage(Spanned message);

        void showEditFailureMessage();

        void showErrorOnRequest(Error error);

        void showLoading();

        void hideLoading();

        void closeView();

        void toggleOpt(boolean isOptedIn);

        void sendMixPanelEvents();

        boolean isActiveForEditingByUserType();

        boolean checkFeatureFlag(String key);

        void showLoadingTransparent();

        void showSuccessMessage();
    }

    interface Presenter extends BasePresenter {

        void requestUserProfile();

        void requestUserAddress();

        void onExit();

        boolean shouldShowOptin();

        /**
         * A null argument means that field is not being saved. ProfileFragment passes null for
         * each field that is unchanged or invalid.
         */
        void saveData(String nickname, String billingEmail, Boolean isOptedIn);

        boolean canChangeBillingAddress();

        boolean shouldShowEditAddress();

        boolean isOptedIn();

        void changeOpt(boolean isOptedIn);

    }
}

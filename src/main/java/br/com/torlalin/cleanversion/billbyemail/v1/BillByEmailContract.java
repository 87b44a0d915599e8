/*
 * Defines the three roles of the screen. View, implemented by the fragment, shows states and calls
 * back into Presenter. Presenter loads and saves data. NavigationView, implemented by the hosting
 * activity, swaps the loading and landing fragments.
 */
package br.com.torlalin.cleanversion.billbyemail.v1;

import android.content.Context;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public interface BillByEmailContract {
    interface View extends BaseView<Presenter> {
        void sendMixpanelEventActiveState(boolean activated);
        void setUserEmail(String email);
        void setInactiveState();
        void setActiveState();
        void setActiveSuccessState();
        void showSuccessDialog();
        void setSavingDataState();
        void setDeactivatingDataState();
        void setSavingEmailState();
        void showErrorScreen();
        Context getContext();
    }

    /**
     * Besides these, start() comes from BasePresenter and is invoked on every fragment resume.
     */
    interface Presenter extends BasePresenter {
        void requestUserProfile();
        void onSwitchCheckedChange(boolean isChecked);
        void saveData(String email);
        void tryAgain();
    }

    interface NavigationView {
        void showLoading();
        void hideLoading();
        void showLandingView();
    }
}

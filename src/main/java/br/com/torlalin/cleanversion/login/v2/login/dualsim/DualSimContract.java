/*
 * Defines the view and presenter pair for the dual SIM login screen. The presenter pushes the two
 * SIM numbers and each SIM's enabled flag to the view, and the view passes taps and lifecycle
 * events back.
 */
package br.com.torlalin.cleanversion.login.v2.login.dualsim;

import android.content.Context;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public interface DualSimContract {

  interface View extends BaseView<Presenter> {

    void showPhoneNumbers(String phoneNumberSim1, String phoneNumberSim2);

    void setSim1Enabled(boolean hasUnlockedNumbers);

    void setSim2Enabled(boolean hasUnlockedNumbers);

    Context getContext();
  }

  interface Presenter extends BasePresenter {

    void openUserTerms();

    void stop();

    void openManualLogin();

    void trackScreen();
  }
}

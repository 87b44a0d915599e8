/*
 * Pairs the happy login screen view, which builds its initial state when asked, with a presenter
 * that opens landing and tags screen and button analytics events.
 */
package br.com.torlalin.cleanversion.login.v2.login.happy;

import android.content.Context;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public interface HappyContract {

  interface View extends BaseView<Presenter> {
    void setInitialState();

    Context getContext();
  }

  interface Presenter extends BasePresenter  {
    void openLanding();

    void trackOpenHappy();

    void trackScreen();
  }
}

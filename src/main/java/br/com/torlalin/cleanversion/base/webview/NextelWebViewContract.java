/*
 * Pairs the web view screen's view and presenter interfaces; the presenter also serves as the
 * client's page listener, so one object takes both roles.
 */
package br.com.torlalin.cleanversion.base.webview;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public class NextelWebViewContract {

    interface View extends BaseView<Presenter> {
        void startWebView();
        void showLoading();
        void hideLoading();
    }

    interface Presenter extends BasePresenter, NextelWebViewClient.OnPageStateChangeListener {
    }
}

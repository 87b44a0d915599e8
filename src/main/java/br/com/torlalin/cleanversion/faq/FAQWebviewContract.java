/*
 * Defines the view and presenter pair for the help WebView screen. The view exposes its contexts
 * and a setupContents hook, and the presenter adds screenAnalyticsTracker to the base presenter.
 */
package br.com.torlalin.cleanversion.faq;

import android.content.Context;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public interface FAQWebviewContract {

    interface View extends BaseView<Presenter> {

        Context getApplicationContext();

        Context getActivityContext();

        void setupContents();
    }

    interface Presenter extends BasePresenter {

        void screenAnalyticsTracker();
    }


}

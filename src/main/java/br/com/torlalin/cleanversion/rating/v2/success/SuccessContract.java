/*
 * Declares the thank-you screen's roles: the presenter's start asks the view to set its title and
 * button listener, and trackScreenView logs the grade.
 */
package br.com.torlalin.cleanversion.rating.v2.success;

import android.app.Activity;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public interface SuccessContract {
    interface View extends BaseView<SuccessContract.Presenter> {
        void setCustomName();
        void setListener();
        Activity getActivity();
    }

    interface Presenter extends BasePresenter {
        void trackScreenView(int rating);
    }
}

/*
 * MVP contract for the not-allowed screen. The view can return to the first screen, expose its
 * Context and reset its state, and the presenter handles the return request.
 */
package br.com.torlalin.cleanversion.topup.notallowed;

import android.content.Context;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public class NotAllowedContract {

    public interface View extends BaseView<Presenter> {

        void backToFirst();

        Context getContext();

        void setInitialState();

    }

    public interface Presenter extends BasePresenter {

        void returnToFirst();

    }
}

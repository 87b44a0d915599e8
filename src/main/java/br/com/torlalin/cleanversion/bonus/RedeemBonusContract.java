/*
 * Pairs the bonus screen's view and presenter interfaces. The presenter requests a bonus by id and
 * reports back through the view's value, error, invalid and already-used callbacks, passing retry
 * listeners the view can invoke.
 */
package br.com.torlalin.cleanversion.bonus;

import android.content.Context;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.fragment.ErrorFragment;

public interface RedeemBonusContract {
    interface View extends BaseView<Presenter> {
        void setBonusValue(int value, String unit);
        void retry();

        void showError(ErrorFragment.ErrorFragmentRetryListener errorFragmentRetryListener);

        void invalidBonus();

        void alreadyUsed(ErrorFragment.ErrorFragmentRetryListener errorFragmentRetryListener);

        Context getContext();
    }

    interface Presenter extends BasePresenter {
        void requestBonus(String bonusId);
    }
}

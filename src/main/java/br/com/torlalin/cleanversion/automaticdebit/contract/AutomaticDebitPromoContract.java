/*
 * The presenter turns a Promotion into view calls, opens the form, rules or user terms, and tracks
 * the screen and events. The view shows or hides the promotion's title and description and moves
 * to those screens.
 */
package br.com.torlalin.cleanversion.automaticdebit.contract;

import br.com.torlalin.cleanversion.automaticdebit.model.Promotion;
import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public interface AutomaticDebitPromoContract {
    interface Presenter extends BasePresenter {
        void showPromotion(final Promotion promotion);

        void openDebitForm();

        void openRules();

        void openUserTerms();

        void trackScreen();

        void trackEvent(final String eventName);
    }

    interface View extends BaseView<Presenter> {
        void showPromotion(final String title, final String description);

        void hidePromotion();

        void showDebitForm();

        void showUserTerms();

        void showRules();
    }
}

/*
 * Defines the view and presenter pair for the reason-selection screen. The presenter loads the
 * reasons and submits the chosen one, and the view shows loading, the list, an error, or the
 * success outcome.
 */
package br.com.torlalin.cleanversion.reasons.contract;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.reasons.model.Reason;
import br.com.torlalin.cleanversion.reasons.model.ReasonAction;
import br.com.torlalin.cleanversion.reasons.model.ReasonListItem;

import java.util.List;

public interface ReasonContract {

    interface View extends BaseView<Presenter> {
        void showLoad();

        void hideLoad();

        /**
         * Each item wraps a Reason with a checked flag that holds the selection state.
         */
        void showAllReasons(List<ReasonListItem> reasons);

        void showReasonError();

        void hideReasonError();

        /**
         * The action carries a ReasonActionEnum, whose ReasonState sets up the follow-up screen.
         */
        void showReasonSuccess(ReasonAction action, Reason reason);
    }

    interface Presenter extends BasePresenter {

        void getAllReasons();

        void sendReason(Reason reason);
    }
}

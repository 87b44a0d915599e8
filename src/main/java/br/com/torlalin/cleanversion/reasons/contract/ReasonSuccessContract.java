/*
 * Defines the view and presenter pair for the screen shown after a reason is submitted. The view
 * lays itself out from a ReasonState, and the presenter checks a paperless setting for an action
 * and can submit a further reason.
 */
package br.com.torlalin.cleanversion.reasons.contract;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.reasons.model.Reason;
import br.com.torlalin.cleanversion.reasons.model.ReasonActionEnum;
import br.com.torlalin.cleanversion.reasons.model.ReasonState;

public interface ReasonSuccessContract {

    interface View extends BaseView<Presenter> {

        void showSuccessScreen();

        void showLoad();

        void hideLoad();

        void showReasonError();

        void hideReasonError();

        /**
         * Lays out the whole screen from one ReasonState, such as the one each ReasonActionEnum
         * constant supplies.
         */
        void setupViewBy(ReasonState reasonState);
    }

    interface Presenter extends BasePresenter {

        void checkPaperlessIsEnable(ReasonActionEnum reasonAction);

        void sendReason(Reason reason);
    }
}

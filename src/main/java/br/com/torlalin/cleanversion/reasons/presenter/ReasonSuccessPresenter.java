/*
 * Presenter for the screen shown after a reason is chosen: it picks which ReasonState the view
 * renders and, when asked, sends a typed reason. checkPaperlessIsEnable runs when the screen
 * opens. For the two EBILL actions it first asks BillRepository for the paperless status and shows
 * the SUCCESS state when paperless is already on; any other action renders its own state at once.
 * sendReason posts through ReasonRepository and ends in either the success screen or the error
 * view. Each remote call calls showLoad before it starts and hideLoad in both of its callbacks.
 */
package br.com.torlalin.cleanversion.reasons.presenter;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.bill.model.Paperless;
import br.com.torlalin.cleanversion.bill.v4.repository.BillRepository;
import br.com.torlalin.cleanversion.reasons.contract.ReasonSuccessContract;
import br.com.torlalin.cleanversion.reasons.model.Reason;
import br.com.torlalin.cleanversion.reasons.model.ReasonAction;
import br.com.torlalin.cleanversion.reasons.model.ReasonActionEnum;
import br.com.torlalin.cleanversion.reasons.repository.ReasonRepository;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

public class ReasonSuccessPresenter implements ReasonSuccessContract.Presenter {

    private ReasonRepository reasonRepository;
    private BillRepository billRepository;
    private ReasonSuccessContract.View view;

    public ReasonSuccessPresenter(
            ReasonSuccessContract.View view,
            ReasonRepository reasonRepository,
            BillRepository billRepository
    ) {
        this.reasonRepository = reasonRepository;
        this.billRepository = billRepository;
        this.view = view;
        // Registers itself on the view, so the view's presenter field is set as soon as this
        // constructor returns.
        this.view.setPresenter(this);
    }

    @Override
    public void sendReason(Reason reason) {
        view.showLoad();
        reasonRepository.sendReason(reason, new BaseRepository.RepositoryCallback<ReasonAction>() {
            @Override
            public void onResult(ReasonAction result) {
                view.hideLoad();
                view.showSuccessScreen();
            }

            @Override
            public void onError(RemoteError error) {
                view.hideLoad();
                view.showReasonError();
            }
        });
    }

    @Override
    public void checkPaperlessIsEnable(ReasonActionEnum reasonAction) {
        // Only the EBILL actions need a remote check; for example, OTHERS goes to the else branch
        // and renders with no loading step.
        if (reasonAction == ReasonActionEnum.EBILL1 || reasonAction == ReasonActionEnum.EBILL2) {
            view.showLoad();
            billRepository.getPaperlessStatus(new BaseRepository.RepositoryCallback<Paperless>() {
                @Override
                public void onResult(Paperless result) {
                    view.hideLoad();
                    view.hideReasonError();

                    // When paperless is already enabled, the generic SUCCESS state replaces the
                    // action's own state.
                    if (result.isEnable()) {
                        view.setupViewBy(ReasonActionEnum.SUCCESS.getReasonState());
                    } else {
                        view.setupViewBy(reasonAction.getReasonState());
                    }

                }

                @Override
                public void onError(RemoteError error) {
                    view.hideLoad();
                    view.showReasonError();
                }
            });
        } else {
            view.setupViewBy(reasonAction.getReasonState());
        }
    }

    @Override
    public void start() {

    }
}

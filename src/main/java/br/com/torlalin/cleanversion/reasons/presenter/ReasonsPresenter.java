/*
 * Presenter for the reason list: start loads all reasons and maps each Reason into a
 * ReasonListItem for the adapter, and sendReason submits the chosen one. Both remote calls go
 * through ReasonRepository, with callbacks that switch the view's loading and error states. A
 * reason flagged as "others" is not posted here. Instead the presenter builds an OTHERS action
 * locally and passes it to the view, so the next screen can collect the text.
 */
package br.com.torlalin.cleanversion.reasons.presenter;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.reasons.contract.ReasonContract;
import br.com.torlalin.cleanversion.reasons.model.Reason;
import br.com.torlalin.cleanversion.reasons.model.ReasonAction;
import br.com.torlalin.cleanversion.reasons.model.ReasonActionEnum;
import br.com.torlalin.cleanversion.reasons.model.ReasonListItem;
import br.com.torlalin.cleanversion.reasons.repository.ReasonRepository;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

import java.util.ArrayList;
import java.util.List;

public class ReasonsPresenter implements ReasonContract.Presenter {

    private ReasonContract.View view;

    private ReasonRepository reasonRepository;

    public ReasonsPresenter(ReasonContract.View view, ReasonRepository reasonRepository) {
        this.view = view;
        this.reasonRepository = reasonRepository;

        this.view.setPresenter(this);
    }

    @Override
    public void getAllReasons() {
        view.showLoad();
        reasonRepository.getAllReasons(new BaseRepository.RepositoryCallback<List<Reason>>() {
            @Override
            public void onResult(List<Reason> result) {
                view.showAllReasons(mapToReasonListItem(result));
                view.hideLoad();
                view.hideReasonError();
            }

            @Override
            public void onError(RemoteError error) {
                view.hideLoad();
                view.showReasonError();
            }
        });
    }

    @Override
    public void sendReason(Reason reason) {
        // This case makes no network call, so the load state is not toggled; the next screen gets
        // OTHERS, with the reason's description as its message.
        if (reason.isOthersReasons()) {
            ReasonAction action = new ReasonAction();
            action.setAction(ReasonActionEnum.OTHERS);
            view.showReasonSuccess(action, reason);
        } else {
            view.showLoad();
            reasonRepository.sendReason(reason, new BaseRepository.RepositoryCallback<ReasonAction>() {
                @Override
                public void onResult(ReasonAction result) {
                    view.showReasonSuccess(result, reason);
                    view.hideReasonError();
                    view.hideLoad();
                }

                @Override
                public void onError(RemoteError error) {
                    view.hideLoad();
                    view.showReasonError();
                }
            });
        }
    }

    /**
     * Wraps each Reason in a new ReasonListItem and keeps the order; an empty result gives an
     * empty list.
     */
    private List<ReasonListItem> mapToReasonListItem(List<Reason> result) {
        List<ReasonListItem> reasonListItems = new ArrayList<>();

        for (Reason reason : result) {
            reasonListItems.add(new ReasonListItem(reason));
        }

        return reasonListItems;
    }

    @Override
    public void start() {
        // Loading the list is the only work done at start.
        getAllReasons();
    }
}

/*
 * Declares the view and presenter pair for the protocols screen. The presenter takes a fetch
 * request with a token, and the view receives either a batch of adapter rows or an error.
 */
package br.com.torlalin.cleanversion.protocols.contract;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.protocols.view.ProtocolAdapterItem;

import java.util.List;

public interface MyProtocolsContract {
    interface View extends BaseView<Presenter> {
        void loadProtocols(List<ProtocolAdapterItem> items);
        void loadProtocolsError();
    }

    interface Presenter extends BasePresenter {
        void fetchProtocols(String token);
    }
}

package br.com.torlalin.cleanversion.login.v2.login.help;

import android.content.Context;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

/**
 * Contract between the help screen and its presenter. The fragment calls goToLanding itself when
 * it resumes after the send-email button was tapped.
 */
public interface HelpContract {

    interface View extends BaseView<Presenter> {

        /**
         * Obtém o contexto da aplicação
         * @return {@link Context}
         */
        Context getContext();

        /**
         * Inicializa os componentes da tela
         */
        void setInitialState();
    }

    /**
     * The track method only tags an analytics event and is called on every resume of the help
     * screen.
     */
    interface Presenter extends BasePresenter {

        /**
         * Evento de clique na opção envio de email
         */
        void sendEmail();

        /**
         * Vai para a tela de carregamento
         */
        void goToLanding();

        /**
         * Envia o evento anaytics de view da help
         */
        void trackHelpView();
    }
}

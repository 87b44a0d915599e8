package br.com.torlalin.cleanversion.login.v2.login.landing;

import android.content.Context;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

/**
 * Contract for the landing screen. The view asks the presenter to open manual login or the user
 * terms, and the activity presenter performs both.
 */
public interface LandingContract {

    interface View extends BaseView<Presenter> {

        /**
         * Obtém o contexto da aplicação
         * @return {@link Context}
         */
        Context getContext();

        /**
         * Mostra as telas para o primeiro acesso
         */
        void setInitialState();
        /**
         * Mostra as telas para o login manual
         */
        void showManualLogin();
        /**
         * Mostra as telas para o termo de uso
         */
        void showUserTerms();
    }

    /**
     * The track methods only tag analytics events. trackScreen runs on every onStart of the
     * fragment.
     */
    interface Presenter extends BasePresenter {

        /**
         * Abre o fluxo para o login manual
         */
        void openManualLogin();

        /**
         * Abre o fluxo para o termo de uso
         */
        void openUserTerms();

        /**
         * Envia evento anaytics para caso o uso toque no botão
         */
        void trackStartNowButton();

        /**
         * Envia evento anaytics para caso o - uso toque no link de outro número
         */
        void trackOtherLinkButton();

        /**
         * Envia evento anaytics para caso o uso entre na landing
         */
        void trackScreen();
    }
}

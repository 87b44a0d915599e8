/*
 * Connects the account form's presenter and view. The presenter lists banks and submits the bank
 * code, agency, account and account verification. The view shows the main banks, opens the full
 * list, applies a chosen bank, and reports success, an error result or a failure.
 */
package br.com.torlalin.cleanversion.automaticdebit.contract;

import br.com.torlalin.cleanversion.automaticdebit.model.AutoDebitResult;
import br.com.torlalin.cleanversion.automaticdebit.model.Bank;
import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

import java.util.List;

public interface AutomaticDebitFormContract {
    interface Presenter extends BasePresenter {
        void showBanksList();

        /**
         * The outcome comes back to the view as onAutomaticDebitSet, onAutomaticDebitError or
         * failure.
         */
        void requestAutomaticDebit(final String bankCode, final String agencyNumber,
                                   final String accountNumber, final String accountVerification);
    }

    interface View extends BaseView<Presenter> {

        void showMainBanksList(final List<Bank> mainBankList);

        void openBankList();

        void showBanksList();

        void selectBank(final Bank bank);

        void onAutomaticDebitSet(final AutoDebitResult autoDebitResult);

        void onAutomaticDebitError(final AutoDebitResult autoDebitResult);

        void failure();
    }
}

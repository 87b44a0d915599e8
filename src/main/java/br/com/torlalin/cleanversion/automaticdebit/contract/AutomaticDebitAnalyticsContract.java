/*
 * Back-press callback that AutomaticDebitActivity calls on its current fragment before navigating
 * back.
 */
package br.com.torlalin.cleanversion.automaticdebit.contract;

public interface AutomaticDebitAnalyticsContract {

    interface View {
        void onBackPressed();
    }
}

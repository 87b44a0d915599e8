/*
 * Declares the screen that shows one extra service's image and its what-is, how-to-use,
 * how-to-contract, how-to-cancel and notes texts, and a presenter that receives the view and the
 * ExtraPackageService in viewStarted.
 */
package br.com.torlalin.cleanversion.combooffers.contracts;

import br.com.torlalin.cleanversion.combooffers.models.ExtraPackageService;

public interface AdditionalServiceContract {

    interface View {
        void displayImage(int drawableResourceId);
        void displayWhatIs(String whatIs);
        void displayHowToUse(String howToUse);
        void displayHowToContract(String howToContract);
        void displayHowToCancel(String howToCancel);
        void displayNotes(String notes);
    }

    interface Presenter {

        void viewStarted(View view, ExtraPackageService extraPackageService);

    }

}

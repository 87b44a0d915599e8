/*
 * Fills the additional-service screen from one ExtraPackageService, copying its logo and each text
 * section (what it is, how to contract, use and cancel, notes) into the matching view slot.
 */
package br.com.torlalin.cleanversion.combooffers.presenters;

import br.com.torlalin.cleanversion.combooffers.contracts.AdditionalServiceContract;
import br.com.torlalin.cleanversion.combooffers.models.ExtraPackageService;

public class AdditionalServicePresenter implements AdditionalServiceContract.Presenter {
    private AdditionalServiceContract.View view;

    @Override
    public void viewStarted(final AdditionalServiceContract.View view, ExtraPackageService service) {
        // The view must be stored before displayDescription runs, because that method reads this
        // field rather than a parameter; reversing the two lines would dereference a null view on
        // the first start.
        this.view = view;
        displayDescription(service);
    }

    private void displayDescription(ExtraPackageService service) {
        view.displayImage(service.getLogoId());
        view.displayWhatIs(service.getWhatIs());
        view.displayHowToContract(service.getHowToContract());
        view.displayHowToUse(service.getHowToUse());
        view.displayHowToCancel(service.getHowToCancel());
        view.displayNotes(service.getNotes());
    }
}

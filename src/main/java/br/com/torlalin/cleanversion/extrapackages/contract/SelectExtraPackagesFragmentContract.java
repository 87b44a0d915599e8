/*
 * Pairs a presenter and view for the package selection fragment. The presenter starts a purchase
 * for a chosen PackageType and sends analytics events with attribute maps. The view supplies its
 * origin string and its host Activity.
 */
package br.com.torlalin.cleanversion.extrapackages.contract;

import android.app.Activity;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.extrapackages.value.PackageType;

import java.util.Map;

public interface SelectExtraPackagesFragmentContract {

    interface Presenter extends BasePresenter {
        boolean shouldShowActivePlans();
        void callBuyPackages(PackageType type);
        void sendMixPanelEvent(String eventName, Map<String, Object> attrValues);
    }

    interface View extends BaseView<Presenter>{
        String getOrigin();
        Activity getActivity();
    }

}

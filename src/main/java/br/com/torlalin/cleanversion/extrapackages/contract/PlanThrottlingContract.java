/*
 * Pairs a presenter that takes a current consumption value with a view that shows formatted text
 * and tracks named events.
 */
package br.com.torlalin.cleanversion.extrapackages.contract;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

@Deprecated
public interface PlanThrottlingContract {
    interface Presenter extends BasePresenter {
        void setupData(float currentConsumption);
    }

    interface View extends BaseView<Presenter> {
        void trackEvent(String event);
        void showFormattedInfo(String formattedText);
    }
}

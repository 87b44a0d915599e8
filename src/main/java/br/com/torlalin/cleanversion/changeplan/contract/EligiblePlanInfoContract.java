/*
 * MVP contract for the card that compares a current plan with a suggested one. The presenter
 * computes the voice-minute and internet differences, formats them as text and decides which voice
 * and internet views to show. The view renders plan values, details, the differences and the
 * advantages button.
 */
package br.com.torlalin.cleanversion.changeplan.contract;

import android.content.Context;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.changeplan.model.Plan;
import br.com.torlalin.cleanversion.changeplan.model.PlanDetail;

public interface EligiblePlanInfoContract {

    interface View extends BaseView<Presenter> {
        void setAdvantagesButton(int numberOfAdvantages);

        void showVoicePlanValue(Plan plan);

        void showInternetDetails(Plan plan);

        void showUnlimitedVoicePlanValue(Plan plan);

        void showUnlimitedVoiceDetails(Plan plan);

        void addPlanDetail(PlanDetail planDetail);

        Context getContext();

        void fillPlanSuggested(Plan plan);

        void showVoiceDifference(Plan currentPlan, Plan suggestedPlan);

        void showInternetDifference(Plan currentPlan, Plan suggestedPlan);
    }

    interface Presenter extends BasePresenter {
        /**
         * Minute difference is an int and internet difference a long. Every comparison method
         * takes the current plan first and the suggested plan second.
         */
        int calcMinutesDiff(Plan currentPlan, Plan suggestedPlan);

        long calcInternetDiff(Plan currentPlan, Plan suggestedPlan);

        void loadPlanDetails(Plan plan);

        String getInternetDiffTextFormatted(Plan currentPlan, Plan suggestedPlan);

        String getMinutesDiffTextFormatted(Plan currentPlan, Plan suggestedPlan);

        void verifyVoiceSuggestedPlan(Plan currentPlan, Plan suggestedPlan);

        void verifyInternetSuggestedPlan(Plan currentPlan, Plan suggestedPlan);

        void loadUI(Plan currentPlan, Plan suggestedPlan);
    }

}

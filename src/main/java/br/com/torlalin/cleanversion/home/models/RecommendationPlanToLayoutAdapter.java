/*
 * Adapts a RecommendationResponse to the LayoutSetup that PlanRecommendationFragment renders: a
 * fixed icon, a type label, the response description as title and a formatted price. The
 * constructor is private, so instances come only from valueOf.
 */
package br.com.torlalin.cleanversion.home.models;

import android.content.Context;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.extrapackages.source.model.RecommendationResponse;
import br.com.torlalin.cleanversion.home.fragments.PlanRecommendationFragment;

import java.text.NumberFormat;
import java.util.Locale;

public class RecommendationPlanToLayoutAdapter implements PlanRecommendationFragment.LayoutSetup{

    private RecommendationResponse response;

    private RecommendationPlanToLayoutAdapter(RecommendationResponse response) {
        this.response = response;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_internet_extra_pacotes;
    }

    @Override
    public String getPlanType() {
        Context applicationContext = CleanVersionApplicationConfig.getApplicationContext();
        // The label is the resource string followed directly by the raw typePlan field, with no
        // separator added here.
        return applicationContext.getString(R.string.fragment_plan_recommendation_label_type_sufix) + response.typePlan;
    }

    @Override
    public String getPlanTitle() {
        return response.getDescription();
    }

    @Override
    public String getPlanFormattedPrice() {
        // Brazilian currency format, built again on every call; the exact symbol and spacing come
        // from the platform's locale data.
        NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        return currencyInstance.format(response.getValue());
    }


    /**
     * A null response yields null rather than an adapter, so callers must check the result before
     * use.
     */
    public static PlanRecommendationFragment.LayoutSetup valueOf(RecommendationResponse response) {
        if (response == null) {
            return null;
        }

        return new RecommendationPlanToLayoutAdapter(response);
    }
}

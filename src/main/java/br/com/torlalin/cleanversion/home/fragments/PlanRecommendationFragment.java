/*
 * Shows a clickable home card with a plan's type, title, price and icon, filled from a LayoutSetup
 * given by the caller. Setup can arrive before the view exists, so it is parked in storedSetup and
 * replayed in onActivityCreated after initLayout binds the views. The origin that each factory
 * stores in the arguments picks the post-setup actions in onCreateView. Only the home origin
 * yields an action, and it emits a HomeCard change-plan event each time the labels are filled.
 */
package br.com.torlalin.cleanversion.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.home.HomeCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlanRecommendationFragment extends BaseHomeCardFragment {

    /**
     * Argument key for the origin key that decides which post-setup actions run.
     */
    private static final String ORIGIN_ARGUMENT = "fragment.origin";

    private TextView planTypeLabel;
    private TextView planTitleLabel;
    private TextView planPriceLabel;
    private ImageView iconView;
    private PlanRecommendationClickListener recommendationClickListener;
    /**
     * Setup received while the view was not ready; a later early call overwrites it, and it is
     * cleared once applied.
     */
    private LayoutSetup storedSetup;
    /**
     * Starts empty so setup can iterate when no arguments were supplied.
     */
    private List<ActionAfterSetup> actionsAfterSetup = new ArrayList<>();
    /**
     * Home origin, so each completed setup emits the change-plan event.
     */
    public static PlanRecommendationFragment newInstanceForHome() {
        Bundle bundle = new Bundle();
        bundle.putString(ORIGIN_ARGUMENT, ActionAfterSetup.ORIGIN_KEY_HOME);
        PlanRecommendationFragment fragment = new PlanRecommendationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * fromKey returns no actions for this origin, so setup only fills the views.
     */
    public static PlanRecommendationFragment newInstanceForExtraPackages() {
        Bundle bundle = new Bundle();
        bundle.putString(ORIGIN_ARGUMENT, ActionAfterSetup.ORIGIN_KEY_EXTRA_PACKAGES);
        PlanRecommendationFragment fragment = new PlanRecommendationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Actions are resolved here, before setup can complete, because setup needs getView and
        // the view exists only after this method returns.
        setupActions();
        return inflater.inflate(R.layout.fragment_plan_recommendation, container, false);
    }

    private void setupActions() {
        if (getArguments() == null) {
            return;
        }

        actionsAfterSetup = ActionAfterSetup.fromKey(getArguments().getString(ORIGIN_ARGUMENT));
    }

    public void setRecommendationClickListener(PlanRecommendationClickListener recommendationClickListener) {
        this.recommendationClickListener = recommendationClickListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound before the stored setup is applied, because setup writes straight to the
        // label fields.
        initLayout();
        applySetupIfAvailable();
    }

    private void applySetupIfAvailable() {
        if (storedSetup != null) {
            setup(storedSetup);
        }
    }

    private void initLayout() {
        View view = getView();
        if (view == null) {
            return;
        }

        planTypeLabel = view.findViewById(R.id.label_plan_type);
        planTitleLabel = view.findViewById(R.id.label_plan_description);
        planPriceLabel = view.findViewById(R.id.label_plan_price);
        iconView = view.findViewById(R.id.image_plan_icon);

        CardView container = view.findViewById(R.id.card_container);
        // The listener is read at tap time, so a listener set after layout still receives taps.
        container.setOnClickListener(v -> notifyListener());
    }

    private void notifyListener() {
        if (recommendationClickListener != null) {
            recommendationClickListener.onPlanRecommendationClick();
        }
    }

    @Override
    protected void setCardTag() {
        tag = "PLAN_RECOMMENDATION_FRAGMENT";
    }

    public void setup(LayoutSetup layoutSetup) {
        // When the fragment is not added or has no view, the setup is only stored and applied
        // later by applySetupIfAvailable.
        if (!isAdded() || getView() == null) {
            keepSetupToInitialization(layoutSetup);
            return;
        }

        storedSetup = null;
        planTypeLabel.setText(layoutSetup.getPlanType());
        planTitleLabel.setText(layoutSetup.getPlanTitle());
        planPriceLabel.setText(layoutSetup.getPlanFormattedPrice());
        iconView.setImageResource(layoutSetup.getIcon());

        // Runs on every successful setup, so repeated setups repeat the actions.
        for (ActionAfterSetup action : actionsAfterSetup) {
            action.onRecommendationFragmentSetup();
        }
    }

    private void keepSetupToInitialization(LayoutSetup layoutSetup) {
        storedSetup = layoutSetup;
    }

    private interface ActionAfterSetup {
        String ORIGIN_KEY_HOME = "home";
        String ORIGIN_KEY_EXTRA_PACKAGES = "";
        void onRecommendationFragmentSetup();

        static List<ActionAfterSetup> fromKey (String origin) {
            // Any key other than the home key yields a new empty list, and so does null from a
            // missing argument.
            if (!ORIGIN_KEY_HOME.equals(origin)) {
                return new ArrayList<>();
            }

            return Collections.singletonList(() -> HomeCard.emitEventFor(HomeCard.CHANGE_PLAN, true));
        }
    }

    public interface PlanRecommendationClickListener {
        void onPlanRecommendationClick();
    }

    public interface LayoutSetup {
        String getPlanType();

        String getPlanTitle();

        String getPlanFormattedPrice();

        @DrawableRes
        int getIcon();
    }
}

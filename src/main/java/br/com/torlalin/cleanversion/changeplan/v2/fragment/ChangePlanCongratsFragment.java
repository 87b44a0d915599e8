/*
 * Final step of a plan change: it sends the change request for the new plan as soon as its view is
 * built, then shows either the confirmed plan with its protocol number or an error screen. The
 * current and new plans travel in the arguments set by getInstance. The presenter answers through
 * changePlanSuccess or changePlanFailure; an answer that arrives while the fragment is not resumed
 * is parked in pendingResult and replayed by onResume. Success also fills an optional flat-fee
 * message and sends analytics events that compare the current and new plans.
 */
package br.com.torlalin.cleanversion.changeplan.v2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.analytics.GAProxy;
import br.com.torlalin.cleanversion.changeplan.activity.ChangePlanActivity;
import br.com.torlalin.cleanversion.changeplan.analytics.ChangePlanEvent;
import br.com.torlalin.cleanversion.changeplan.analytics.ChangePlanProperty;
import br.com.torlalin.cleanversion.changeplan.contract.ChangePlanCongratsContract;
import br.com.torlalin.cleanversion.changeplan.fragment.BaseChangePlanOriginFragment;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanChangeResponse;
import br.com.torlalin.cleanversion.changeplan.model.Plan;
import br.com.torlalin.cleanversion.changeplan.presenter.ChangePlanCongratsPresenter;
import br.com.torlalin.cleanversion.changeplan.v2.view.ChangePlanCongratsFlatFeeMessage;
import br.com.torlalin.cleanversion.changeplan.v2.view.PlanCardView;
import br.com.torlalin.cleanversion.customer.source.CustomerRepository;
import br.com.torlalin.cleanversion.customer.source.model.CustomerProfile;
import br.com.torlalin.cleanversion.databinding.CvFragmentChangePlanCongratsV2Binding;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.fragment.ErrorFragment;
import br.com.torlalin.cleanversion.plan.repository.PlanRepository;
import br.com.torlalin.cleanversion.util.SessionUtils;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ChangePlanCongratsFragment extends BaseChangePlanOriginFragment<CvFragmentChangePlanCongratsV2Binding> implements ChangePlanCongratsContract.View {

    private final static String ACTION_SUCCESS = "sucesso";
    private final static String EVENT_CHANGE_PLAN = "Troca_de_plano";
    private final static String CURRENT_PLAN = "CURRENT_PLAN";
    private final static String NEW_PLAN = "NEW_PLAN";

    private ChangePlanCongratsContract.Presenter presenter;

    /**
     * The change's answer when it came while the screen was not resumed; onResume shows it.
     */
    private Runnable pendingResult;

    private ChangePlanActivity activity;

    private PlanCardView planCardView;

    private GAProxy analytics;

    /**
     * Both plans go into the arguments as Parcelables; getNewPlan and getCurrentPlan read them
     * back, so a fragment built any other way has no arguments to read.
     */
    public static ChangePlanCongratsFragment getInstance(Plan currentPlan, Plan newPlan) {
        ChangePlanCongratsFragment fragment = new ChangePlanCongratsFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable(CURRENT_PLAN, currentPlan);
        arguments.putParcelable(NEW_PLAN, newPlan);
        fragment.setArguments(arguments);

        return fragment;
    }

    public ChangePlanCongratsFragment() {
        this.analytics = CleanVersionApplicationConfig.getAnalytics();
    }

    @NotNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: changeTitleToolbar stores the activity that showLoading and setListener
        // use, and setupCardView and initPresenter must run before changePlan so the request has a
        // presenter and the answer has a card.
        View fragmentRootView = super.onCreateView(inflater, container, savedInstanceState);

        initPresenter();
        changeTitleToolbar();
        showLoading();
        setListener();

        setupCardView();
        changePlan();
        return fragmentRootView;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_change_plan_congrats_v2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The field is cleared before the answer runs, so anything the answer parks again is not
        // wiped out afterwards.
        if (pendingResult != null) {
            Runnable result = pendingResult;
            pendingResult = null;
            result.run();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the pending request once the view is gone. The presenter may still be null if it
        // was never set.
        if (presenter != null) {
            presenter.cancel();
        }
    }

    private void initPresenter() {
        // The presenter is not stored here; the presenter field is filled only through
        // setPresenter, and changePlan reads that field.
        new ChangePlanCongratsPresenter(this, new PlanRepository(), new CustomerRepository()).start();
    }

    private void showLoading() {
        activity.addDefaultLoading();
    }

    private void changeTitleToolbar() {
        activity = ((ChangePlanActivity) getActivity());

        String changePlanTitle = getString(R.string.change_plan_congrats_action_bar_title);
        activity.setActionBarTitle(changePlanTitle);
    }

    private void setListener() {
        binding.changePlanGoHome.setOnClickListener(v -> activity.finish());
    }

    private void setupCardView() {
        planCardView = new PlanCardView
                .Builder(binding.changePlanContent.changePlanInfo)
                .withHeaders()
                .build();
    }

    private void changePlan() {
        Plan newPlan = getNewPlan();

        // Without a new plan in the arguments no request is sent, and the loading shown by
        // onCreateView stays up.
        if (newPlan != null) {
            presenter.changePlan(newPlan, SessionUtils.getIMEI(getContext()));
        }
    }

    @Override
    public void changePlanSuccess(ChangePlanChangeResponse changePlanChangeResponse) {
        // No fragment transaction may run once the screen has stopped, so the answer waits for
        // the resume.
        if (!isResumed()) {
            // The lambda keeps the response, so the replay on resume shows the same answer; only
            // the latest parked answer is kept.
            pendingResult = () -> changePlanSuccess(changePlanChangeResponse);
            return;
        }
        changeProtocolPlanLabel(changePlanChangeResponse.getProtocolNumber());
        planCardView.setPlan(changePlanChangeResponse.getPlan());
        activity.clearStack();
        activity.removeLoading();
        trackEventChangePlan();
        setupFlatFeeMessage();
        sendSuccessViewMixPanelEvent(getCurrentPlan(), changePlanChangeResponse.getPlan());
    }

    private void setupFlatFeeMessage() {
        Plan newPlan = getNewPlan();

        // The message card is shown only when the flag is on and the new plan has a flat fee that
        // must be contracted in the next plan; a missing plan or fee hides it.
        if (isFlatFeeContracted(newPlan)) {
            binding.changePlanContent.flatFeeMessageCard.setVisibility(View.VISIBLE);

            ChangePlanCongratsFlatFeeMessage flatFeeMessage = new ChangePlanCongratsFlatFeeMessage(
                    (newPlan.getFlatFee()),
                    activity);

            binding.changePlanContent.flatFeeMessage.setText(flatFeeMessage.toString());
        } else {
            binding.changePlanContent.flatFeeMessageCard.setVisibility(View.GONE);
        }
    }

    private boolean isFlatFeeContracted(Plan newPlan) {
        boolean isFlatFeeContracted = newPlan != null
                && newPlan.getFlatFee() != null
                && newPlan.getFlatFee().getMustBeContractedInNextPlan();

        return isFlatFeeEnabled() && isFlatFeeContracted;
    }

    private boolean isFlatFeeEnabled() {
        return FeatureFlagInteractor.getInstance().getCachedFlag("change.plan.flat.fee.android");
    }

    /**
     * The contract requires the customer-profile callbacks, but this screen does nothing with
     * them.
     */
    @Override
    public void requestCustomerProfileError() {

    }
    @Override
    public void requestCustomerProfileSuccess(CustomerProfile customerProfile) {

    }
    @Override
    public void changePlanFailure() {
        if (!isResumed()) {
            pendingResult = this::changePlanFailure;
            return;
        }
        ErrorFragment errorFragment = new ErrorFragment();
        // Retry removes the error screen and hands this same fragment back to the activity; if its
        // view is created again, onCreateView sends the change request once more.
        errorFragment.retry(v -> {
            activity.removeFragment(activity.getSupportFragmentManager(), errorFragment);
            activity.changeFragment(this, null);
        });
        activity.changeFragment(errorFragment, null);
        activity.animationEnded();

        sendFailureViewMixPanelEvent();
    }

    private Plan getNewPlan() {
        // getArguments is dereferenced directly, so this relies on the fragment having been
        // created through getInstance.
        return getArguments().getParcelable(NEW_PLAN);
    }

    private Plan getCurrentPlan() {
        return getArguments().getParcelable(CURRENT_PLAN);
    }

    @Override
    public void setPresenter(ChangePlanCongratsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void animationEnd() {
        super.animationEnd();
        activity.animationEnded();
    }

    private void changeProtocolPlanLabel(String protocolNumber) {
        binding.changePlanContent.changePlanProtocol.setText(protocolNumber);
    }

    private void trackEventChangePlan() {
        if((getCurrentPlan() != null) && (getNewPlan() !=null)) {
            // Sent only when both plans are present; the label joins their ids, e.g. current id 10
            // and new id 20 give "10_20".
            analytics.track(EVENT_CHANGE_PLAN, ACTION_SUCCESS, getCurrentPlan().getId() + "_" + getNewPlan().getId());
        }
    }

    private void sendSuccessViewMixPanelEvent(Plan currentPlan, Plan newPlan) {
        Map<String, Object> flatFeeAnalyticsProperty = getFlatFeeAnalyticsProperty();

        mixPanelAnalytics.getValue().sendEvent(ChangePlanEvent.SUCCESS_SCREEN_VIEW, getOrigin(),
                currentPlan, newPlan, flatFeeAnalyticsProperty);
    }

    /**
     * The map holds the plan's must-be-contracted value, true or false, when a flat fee exists and
     * the flag is on, and is empty otherwise.
     */
    private Map<String, Object> getFlatFeeAnalyticsProperty() {
        Map<String, Object> analyticsProperty = new HashMap<>();
        Plan newPlan = getNewPlan();

        if (newPlan.getFlatFee() != null && isFlatFeeEnabled()) {
            analyticsProperty.put(ChangePlanProperty.PLAN_FLAT_FEE.getPropertyName(),
                    newPlan.getFlatFee().getMustBeContractedInNextPlan());
        }

        return analyticsProperty;
    }

    private void sendFailureViewMixPanelEvent() {
        mixPanelAnalytics.getValue().sendEvent(ChangePlanEvent.FAILURE_SCREEN_VIEW, getOrigin());
    }
}

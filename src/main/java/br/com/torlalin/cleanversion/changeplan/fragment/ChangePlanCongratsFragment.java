/*
 * Shows the result of a plan change. On view creation it wires a presenter, shows the activity's
 * loading, and asks the presenter to change to the new plan from the arguments. The presenter
 * answers through changePlanSuccess, which fills the congratulation labels and sends analytics, or
 * changePlanFailure, which swaps in an ErrorFragment with a retry. An answer that arrives while
 * the fragment is not resumed is parked in pendingResult and replayed by onResume. The request is
 * cancelled in onDestroyView.
 */
package br.com.torlalin.cleanversion.changeplan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.analytics.GAProxy;
import br.com.torlalin.cleanversion.changeplan.activity.ChangePlanActivity;
import br.com.torlalin.cleanversion.changeplan.analytics.ChangePlanEvent;
import br.com.torlalin.cleanversion.changeplan.contract.ChangePlanCongratsContract;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanChangeResponse;
import br.com.torlalin.cleanversion.changeplan.model.Plan;
import br.com.torlalin.cleanversion.changeplan.presenter.ChangePlanCongratsPresenter;
import br.com.torlalin.cleanversion.customer.source.CustomerRepository;
import br.com.torlalin.cleanversion.customer.source.model.CustomerProfile;
import br.com.torlalin.cleanversion.databinding.CvFragmentChangePlanCongratsPlanBinding;
import br.com.torlalin.cleanversion.fragment.ErrorFragment;
import br.com.torlalin.cleanversion.plan.repository.PlanRepository;
import br.com.torlalin.cleanversion.util.SessionUtils;

public class ChangePlanCongratsFragment extends BaseChangePlanOriginFragment<CvFragmentChangePlanCongratsPlanBinding> implements ChangePlanCongratsContract.View {

    /**
     * Passed to analytics.track on success, with a label built from the two plan ids joined by an
     * underscore.
     */
    public static final  String ACTION_SUCCESS    = "sucesso";
    public static final String EVENT_CHANGE_PLAN = "Troca_de_plano";
    /**
     * Bundle keys for the two plans stored by getInstance and read back by getActualPlan and
     * getNewPlan.
     */
    private static final  String ACTUAL_PLAN       = "ACTUAL_PLAN";
    private static final String NEW_PLAN         = "NEW_PLAN";
    private GAProxy                     analytics = CleanVersionApplicationConfig.getAnalytics();
    private ChangePlanCongratsContract.Presenter presenter;
    /**
     * Set in changeTitleToolbar and used by loading, navigation and finishing, so every later step
     * depends on that call.
     */
    private ChangePlanActivity                   activity;
    /**
     * The change's answer when it came while the screen was not resumed; onResume shows it.
     */
    private Runnable                             pendingResult;

    /**
     * The fragment must be built here: getNewPlan and getActualPlan read getArguments() without a
     * null check. The actual plan is used only for analytics; a null new plan means no change is
     * requested.
     */
    public static ChangePlanCongratsFragment getInstance(Plan actualPlan, Plan newPlan) {

        final Bundle                    bundle   = new Bundle();
        bundle.putParcelable(ACTUAL_PLAN, actualPlan);
        bundle.putParcelable(NEW_PLAN, newPlan);
        final ChangePlanCongratsFragment fragment = new ChangePlanCongratsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Order matters: initPresenter runs before changePlan uses the presenter field, and
        // changeTitleToolbar sets activity before showLoading and the click listener use it.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        initPresenter();
        changeTitleToolbar();
        showLoading();
        setListener();
        changePlan();
        return view;
    }

    private void initPresenter() {
        new ChangePlanCongratsPresenter(this,
                                        new PlanRepository(),
                                        new CustomerRepository()).start();
    }

    private void showLoading(){
        activity.addFindingPlansLoading();
    }

    private void changeTitleToolbar() {
        // The host must be a ChangePlanActivity, otherwise this cast throws ClassCastException.
        activity = (ChangePlanActivity) getActivity();
        activity.setActionBarTitle(getContext().getString(R.string.changeplan_title));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingResult != null) {
            // The field is cleared before running, so each parked answer runs once and a new one
            // parked during the run is not lost.
            final Runnable result = pendingResult;
            pendingResult = null;
            result.run();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending request when the view is destroyed. The null check covers a
        // destroy that happens before setPresenter has run.
        if (presenter != null) {
            presenter.cancel();
        }
    }

    private void setListener() {
        binding.changePlanGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Going home means finishing the whole change-plan activity.
                activity.finish();
            }
        });
    }

    private void changePlan() {

        final Plan newPlan = getNewPlan();
        // Without a new plan no request is sent and no answer callback follows.
        if(newPlan != null) {
            // The device IMEI read by SessionUtils goes with the plan into the change request.
            presenter.changePlan(newPlan, SessionUtils.getIMEI(getContext()));
        }
    }

    protected int getLayoutResId() {
        return R.layout.cv_fragment_change_plan_congrats_plan;
    }

    @Override
    public void changePlanSuccess(final ChangePlanChangeResponse response) {
        // No fragment transaction may run once the screen has stopped, so the answer waits for
        // the resume.
        if (!isResumed()) {
            // The lambda keeps the response, so the same answer is shown once onResume runs it.
            pendingResult = () -> changePlanSuccess(response);
            return;
        }
        // The protocol number comes from the response, and every plan label comes from the plan
        // the response returns, not from the argument plan.
        changeProtocolPlanLabel(response.getProtocolNumber());
        changeVoicePlanLabel(response.getPlan());
        changeInternetPlanLabel(response.getPlan());
        changeVoicePlanLabel(response.getPlan());
        changePricePlanLabel(response.getPlan());
        activity.clearStack();
        activity.removeLoading();
        // Uses the argument plans for the label, while the next event gets the actual plan and the
        // response's plan.
        trackEventChangePlan();
        sendSuccessViewMixPanelEvent(getActualPlan(), response.getPlan());
    }

    @Override
    public void changePlanFailure() {
        if (!isResumed()) {
            // The method reference re-enters this method on resume, where isResumed() is then
            // true.
            pendingResult = this::changePlanFailure;
            return;
        }
        final ErrorFragment errorFragment = new ErrorFragment();
        // Retry removes the error screen and hands this same fragment back to changeFragment.
        errorFragment.retry(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                activity.removeFragment(activity.getSupportFragmentManager(), errorFragment);
                activity.changeFragment(ChangePlanCongratsFragment.this, null);
            }
        });
        activity.changeFragment(errorFragment, null);
        activity.animationEnded();
        sendFailureViewMixPanelEvent();
    }

    private Plan getNewPlan() {

        return getArguments().getParcelable(NEW_PLAN);
    }

    private Plan getActualPlan() {

        return getArguments().getParcelable(ACTUAL_PLAN);
    }

    @Override
    public void requestCustomerProfileSuccess(final CustomerProfile profile) {
        // Builds the greeting string, a space, the nickname and "!", e.g. "<greeting>
        // <nickname>!".
        final String content = String.format("%s %s!", getString(R.string.change_plan_happy_new_plan), profile.getNickname());
        binding.changePlanNome.setText(content);
    }

    @Override
    public void requestCustomerProfileError() {
        // When the profile fails, the greeting is shown without a name.
        final String content  = getString(R.string.change_plan_happy_new_plan);
        binding.changePlanNome.setText(content);
    }

    @Override
    public void setPresenter(final ChangePlanCongratsContract.Presenter presenter) {

        // The only place the presenter field is assigned; onDestroyView and changePlan rely on it
        // having been called.
        this.presenter = presenter;
    }

    @Override
    public void animationEnd() {

        super.animationEnd();
        activity.animationEnded();
    }

    public void changePricePlanLabel(final Plan plan) {

        // Expects a dot-separated value, e.g. "49.90" gives price "49" and cents ",90". A value
        // with no dot shows cents ",00".
        final String[] splitPriceValue      = plan.getPlanValue().split("\\.");
        binding.changePlanPrice.setText(splitPriceValue[0]);
        binding.changePlanCents.setText("," + (splitPriceValue.length > 1 ? splitPriceValue[1] : "00"));
    }

    private void changeProtocolPlanLabel(final String newProtocolNumber) {

        binding.changePlanProtocol.setText(newProtocolNumber);
    }

    private void changeInternetPlanLabel(final Plan newPlan) {

        // Joins total and unit with no separator, e.g. "10" and "GB" give "10GB".
        final String internetPlan = newPlan.getInternet().getTotal() + newPlan.getInternet().getUnitInternetTotal();
        binding.changePlanInternet.setText(internetPlan);
    }

    private void changeVoicePlanLabel(final Plan newPlan) {

        // Unlimited voice gets an 18sp value and no unit label; otherwise the size and unit
        // visibility stay as the layout sets them.
        if(newPlan.hasUnlimitedVoice()){
            binding.changePlanVoice.setTextSize(18f);
            binding.changePlanVoiceUnit.setVisibility(View.GONE);
        }

        binding.changePlanVoice.setText(newPlan.getVoiceValue());
    }

    private void trackEventChangePlan() {

        if(getActualPlan() != null && getNewPlan() != null){
            // With plan ids "10" and "20" the label is "10_20"; nothing is tracked if either plan
            // is missing.
            analytics.track(EVENT_CHANGE_PLAN, ACTION_SUCCESS, getActualPlan().getId() + "_" + getNewPlan().getId());
        }
    }

    private void sendSuccessViewMixPanelEvent(final Plan actualPlan, final Plan newPlan) {
        // getOrigin comes from BaseChangePlanOriginFragment and tags the event with how the flow
        // was entered.
        mixPanelAnalytics.getValue().sendEvent(ChangePlanEvent.SUCCESS_SCREEN_VIEW, getOrigin(), actualPlan, newPlan);
    }

    private void sendFailureViewMixPanelEvent() {
        mixPanelAnalytics.getValue().sendEvent(ChangePlanEvent.FAILURE_SCREEN_VIEW, getOrigin());
    }
}

/*
 * Shows the newly chosen billing cycle for confirmation, saves it, then reloads the due date info
 * and hands over to the summary screen. init stores the chosen and current cycles both in fields
 * and in the arguments Bundle, and onCreate reads them back from the arguments, so they survive
 * recreation. Both controllers are bound to this fragment and report back through
 * ChangeDueDateSaveView and ChangeDueDateInfoView. The confirm tap calls saveDueDate. Its success
 * triggers getDueDateInfo, and that success clears the activity's stack and starts a
 * ChangeDueDateSummaryFragment with the new info and the pre-change cycle. Any request error opens
 * the activity's error dialog, whose click reruns the failed action through redoAction.
 */
package br.com.torlalin.ecommerce.concrete.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import br.com.torlalin.ecommerce.concrete.NewApplicationConfig;
import br.com.torlalin.ecommerce.concrete.R;
import br.com.torlalin.ecommerce.concrete.application.AnalyticsProxy;
import br.com.torlalin.ecommerce.concrete.application.ChangeDueDateAnalytics;
import br.com.torlalin.ecommerce.concrete.controller.BaseController;
import br.com.torlalin.ecommerce.concrete.controller.ChangeDueDateInfoController;
import br.com.torlalin.ecommerce.concrete.controller.ChangeDueDateSaveController;
import br.com.torlalin.ecommerce.concrete.model.response.ChangeDueDateInfoResponse;
import br.com.torlalin.ecommerce.concrete.model.response.ChangeDueDateResponse;
import br.com.torlalin.ecommerce.concrete.model.response.base.BaseBillingCycleResponse;
import br.com.torlalin.ecommerce.concrete.ui.activity.ChangeDueDateActivity;
import br.com.torlalin.ecommerce.concrete.ui.behaviour.ChangeDueDateInfoView;
import br.com.torlalin.ecommerce.concrete.ui.behaviour.ChangeDueDateSaveView;

import java.util.HashMap;
import java.util.Map;

public class ChangeDueDateConfirmFragment extends BaseFragment implements ChangeDueDateSaveView, ChangeDueDateInfoView {
    /**
     * Argument keys shared by init, which writes them, and onCreate, which reads them.
     */
    private static final String BILLING_CYCLE = "billingCycleResponse";
    private static final String CURRENT_DUE_DATE = "currentDueDate";

    /**
     * The cycle the user picked; it is displayed, sent to saveDueDate and used for analytics.
     */
    private BaseBillingCycleResponse billingCycleResponse;
    private ChangeDueDateSaveController changeDueDateSaveController = new ChangeDueDateSaveController();
    private ChangeDueDateInfoController changeDueDateGetInfoController = new ChangeDueDateInfoController();
    /**
     * The cycle in effect before the change. This screen does not display it; it is only passed on
     * to the summary fragment.
     */
    private BaseBillingCycleResponse currentDueDate;
    private ChangeDueDateActivity changeDueDateActivity;
    private ChangeDueDateAnalytics changeDueDateAnalytics;
    private AnalyticsProxy analytics = NewApplicationConfig.getAnalytics();

    /**
     * Must be called before the fragment is created, because onCreate calls getArguments() and
     * would dereference null without it. The method returns this, so it can be chained after the
     * constructor.
     */
    public ChangeDueDateConfirmFragment init(BaseBillingCycleResponse billingCycleResponse, BaseBillingCycleResponse currentDueDate) {
        this.currentDueDate = currentDueDate;
        // getActivity() returns null until the fragment is attached, so on a new fragment this is
        // usually null. onViewCreated assigns it again once attached.
        changeDueDateActivity = (ChangeDueDateActivity) getActivity();
        this.billingCycleResponse = billingCycleResponse;
        // Binding here lets the controllers report to this instance. onCreate binds again because
        // init is not called when the system recreates the fragment.
        changeDueDateSaveController.bind(this);
        changeDueDateGetInfoController.bind(this);
        // Kept in the arguments too, so a fragment the system recreates gets them back in onCreate.
        Bundle arguments = new Bundle();
        arguments.putSerializable(BILLING_CYCLE, billingCycleResponse);
        arguments.putSerializable(CURRENT_DUE_DATE, currentDueDate);
        setArguments(arguments);
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cycles are restored from the serialized arguments, which also covers recreation,
        // where only the Bundle survives.
        billingCycleResponse = (BaseBillingCycleResponse) getArguments().getSerializable(BILLING_CYCLE);
        currentDueDate = (BaseBillingCycleResponse) getArguments().getSerializable(CURRENT_DUE_DATE);
        changeDueDateSaveController.bind(this);
        changeDueDateGetInfoController.bind(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_due_date_confirm, null);
        // Must run before trackDetailsScreen below, which calls tagEvent on this field.
        changeDueDateAnalytics = ChangeDueDateAnalytics.getInstance(getActivity());
        setText(view, billingCycleResponse.getDay(), R.id.change_due_date_new_date_calendar_info);
        setText(view, billingCycleResponse.getStart(), R.id.change_due_date_billing_cycle_initial_value);
        setText(view, billingCycleResponse.getEnd(), R.id.change_due_date_billing_cycle_final_value);
        trackDetailsScreen(billingCycleResponse);
        addClickListener(view);
        return view;
    }

    /**
     * Tags the details screen event with the picked cycle's day and code. It runs once per
     * onCreateView.
     */
    private void trackDetailsScreen(BaseBillingCycleResponse billingCycle) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("newDueDate", billingCycle.getDay());
        properties.put("newCycleID", billingCycle.getCode());
        changeDueDateAnalytics.tagEvent("ChangeDueDate: DetailsScreen View", properties);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reassigned here because the activity is attached by now, so the callbacks and error
        // handling have a non-null activity to work with.
        changeDueDateActivity = (ChangeDueDateActivity) getActivity();
    }

    private void addClickListener(View view) {
        final Button btn = view.findViewById(R.id.change_due_date_confirm_btn);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Removing the listener on the first tap means only one save request goes out;
                // later taps do nothing. The gray background and loading text show that the
                // request is pending.
                btn.setOnClickListener(null);
                btn.setText(R.string.change_due_date_confirm_btn_loading);
                btn.setBackgroundColor(getResources().getColor(R.color.ash_gray));

                // The result arrives in onRequestSaveSuccess, or in onRequestError, whose retry
                // reruns the request without touching the button.
                changeDueDateSaveController.saveDueDate(billingCycleResponse);
                analytics.track("alteracao_vencimento", "confirmar_alteracao", "");
            }
        });
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView inside view.
     */
    private void setText(View view, String text, int textViewId) {
        ((TextView) view.findViewById(textViewId)).setText(text);
    }

    @Override
    public void onRequestSaveSuccess(ChangeDueDateResponse response) {
        // A successful save fetches the due date info again. The summary is shown only when that
        // second request succeeds.
        changeDueDateGetInfoController.getDueDateInfo();
    }

    @Override
    public void onRequestInfoSuccess(ChangeDueDateInfoResponse response) {
        // The activity's stack is cleared before the summary starts, then the summary slides in
        // from the right with the fresh info and the pre-change cycle.
        changeDueDateActivity.clearStack();
        ChangeDueDateSummaryFragment fragment = new ChangeDueDateSummaryFragment().init(response, currentDueDate);
        changeDueDateActivity.startAnimatedFragment(fragment, R.anim.enter_from_right, R.anim.exit_to_left );
    }

    @Override
    public void onRequestError(String message, final BaseController.Action redoAction) {
        changeDueDateActivity.errorDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reruns whichever request failed, either the save or the info fetch, and then
                // tracks the retry.
                redoAction.execute();
                analytics.track("erro_vencimento", "dialog", "tentar_novamente");
            }
        });
    }
}

/*
 * Shows the result screen after a due-date change: the current due day, its billing-cycle start
 * and end, today's date, and how long until another change is allowed. It builds on
 * SummaryFragment, which keeps the due-date info in the arguments. The two-argument init adds the
 * previous due date to that same bundle. If no previous due date was given, onViewCreated hides
 * the activation-date views. A success event is tagged when the view is built. A back-home event
 * is tagged when the back button finishes the activity.
 */
package br.com.torlalin.ecommerce.concrete.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import br.com.torlalin.ecommerce.concrete.NewApplicationConfig;
import br.com.torlalin.ecommerce.concrete.R;
import br.com.torlalin.ecommerce.concrete.application.ChangeDueDateAnalytics;
import br.com.torlalin.ecommerce.concrete.model.response.ChangeDueDateInfoResponse;
import br.com.torlalin.ecommerce.concrete.model.response.base.BaseBillingCycleResponse;
import br.com.torlalin.ecommerce.concrete.ui.adapter.CarouselPagerAdapter;
import br.com.torlalin.ecommerce.concrete.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ChangeDueDateSummaryFragment extends SummaryFragment {
    private static final String OLD_DUE_DATE = "oldDueDate";
    public CarouselPagerAdapter adapter;
    private BaseBillingCycleResponse oldDueDate;
    private ChangeDueDateAnalytics changeDueDateAnalytics;

    /**
     * Narrows the return type, so chained calls keep this subclass's type.
     */
    @Override
    public ChangeDueDateSummaryFragment init(ChangeDueDateInfoResponse dueDateInfo) {
        super.init(dueDateInfo);
        return this;
    }

    public ChangeDueDateSummaryFragment init(ChangeDueDateInfoResponse dueDateInfo,
                                             BaseBillingCycleResponse oldDueDate) {
        // Must run first, because it creates the arguments bundle that the previous due date is
        // written into next.
        init(dueDateInfo);
        this.oldDueDate = oldDueDate;
        getArguments().putSerializable(OLD_DUE_DATE, oldDueDate);
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays null when only the one-argument init was used, and onViewCreated uses that to hide
        // the activation dates.
        oldDueDate = (BaseBillingCycleResponse) getArguments().getSerializable(OLD_DUE_DATE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_due_date_summary, null);
        // Fetched before trackSuccessScreen runs at the end of this method, and before any back
        // tap, since both use it.
        changeDueDateAnalytics = ChangeDueDateAnalytics.getInstance(getActivity());
        setTextInView(view, dueDateInfo.getCurrentDueDate().getDay(), R.id.change_due_date_calendar_info);
        setTextInView(view, dueDateInfo.getCurrentDueDate().getStart(), R.id.change_due_date_text_billing_cycle_initial);
        setTextInView(view, dueDateInfo.getCurrentDueDate().getEnd(), R.id.change_due_date_text_billing_cycle_end);
        Date date = new Date();
        SimpleDateFormat formater = new SimpleDateFormat("dd/MM");
        // Today's date with a leading space so it follows the label text. For example, 5 March
        // becomes " 05/03".
        String formatedStrig = " " + formater.format(date);

        setTextInView(view, formatedStrig, R.id.change_due_date_time_due_date_will_be_active);
        // The remaining time comes from the superclass, for example " 3 meses" or " 1 dia".
        setTextInView(view, timeLeftToChangeInvoiceDueDate(dueDateInfo.getNextPossibleChange()), R.id.change_due_date_time_left_to_change);

        View backButton = view.findViewById(R.id.back_to_fist_page);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackBackHomeScreen();
                // Ends the whole activity, not just this fragment.
                getActivity().finish();
            }
        });
        trackSuccessScreen();
        return view;
    }

    private void hideViewActivationDate(View view) {
        view.findViewById(R.id.change_due_date_active_date_1).setVisibility(View.GONE);
        view.findViewById(R.id.change_due_date_active_date_2).setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (null == oldDueDate) {
            hideViewActivationDate(view);
        }

        NewApplicationConfig.getAnalytics().sendScreen("Alteracao de Vencimento - Sucesso");
    }

    private void trackSuccessScreen()
    {
        Map<String,Object> options = getProperties();
        options.put("dueDateChange",DateUtils.formatDate(new Date().getTime()));
        changeDueDateAnalytics.tagEvent("ChangeDueDate: SuccessScreen View", options);
    }

    private void trackBackHomeScreen()
    {
        Map<String,Object> options = getProperties();
        options.put("lastDueDateChange",DateUtils.formatDate(dueDateInfo.getLastChange()));
        changeDueDateAnalytics.tagEvent("ChangeDueDate: BackHomeScreenButton Tap", options);
    }

    /**
     * Builds a new map on each call, so each event can add its own key without touching the
     * other's.
     */
    private Map<String,Object> getProperties()
    {
        Map<String,Object> options = new HashMap<>();
        options.put("newDueDate",dueDateInfo.getCurrentDueDate().getDay());
        options.put("newCycleID",dueDateInfo.getCurrentDueDate().getCode());
        // Holds whatever DateUtils.getDays returns for the next-possible-change timestamp.
        options.put("nextDueDateAvailability",DateUtils.getDays(dueDateInfo.getNextPossibleChange()));
        return options;
    }
}

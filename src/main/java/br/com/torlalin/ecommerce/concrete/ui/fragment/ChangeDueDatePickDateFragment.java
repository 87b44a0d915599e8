/*
 * Shows a horizontal carousel of possible due dates so the user can pick one and open its
 * confirmation screen. The due-date info comes in through init, which also stores it in the
 * fragment arguments. onCreate reads it back from those arguments, so init must run before the
 * fragment is created. onViewCreated sends screen analytics, builds the pager over the due dates
 * and shows the current due day. The arrow buttons move the pager one page at a time. The details
 * button maps the current page back to a due date, pushes this fragment on the activity back stack
 * and starts the confirm fragment for that date.
 */
package br.com.torlalin.ecommerce.concrete.ui.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import br.com.torlalin.ecommerce.concrete.NewApplicationConfig;
import br.com.torlalin.ecommerce.concrete.R;
import br.com.torlalin.ecommerce.concrete.application.AnalyticsProxy;
import br.com.torlalin.ecommerce.concrete.application.ChangeDueDateAnalytics;
import br.com.torlalin.ecommerce.concrete.model.response.ChangeDueDateInfoResponse;
import br.com.torlalin.ecommerce.concrete.model.response.base.BaseBillingCycleResponse;
import br.com.torlalin.ecommerce.concrete.ui.activity.ChangeDueDateActivity;
import br.com.torlalin.ecommerce.concrete.ui.adapter.CarouselPagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class ChangeDueDatePickDateFragment extends PagerFragment {
    private static final String DUE_DATE_INFO = "dueDateInfo";

    private ChangeDueDateInfoResponse dueDateInfo;
    public CarouselPagerAdapter adapter;
    private AnalyticsProxy analytics = NewApplicationConfig.getAnalytics();
    private ChangeDueDateActivity changeDueDateActivity;
    private ChangeDueDateAnalytics changeDueDateAnalytics;

    /**
     * Returns this so the call can be chained after the constructor. The analytics lookup here
     * uses getActivity() before the fragment is attached, and onCreate repeats it, so the instance
     * set in onCreate is the one used later.
     */
    public ChangeDueDatePickDateFragment init(ChangeDueDateInfoResponse dueDateInfo) {
        changeDueDateAnalytics = ChangeDueDateAnalytics.getInstance(getActivity());
        this.dueDateInfo = dueDateInfo;
        // Kept in the arguments too, so a fragment the system recreates gets it back in onCreate.
        Bundle arguments = new Bundle();
        arguments.putSerializable(DUE_DATE_INFO, dueDateInfo);
        setArguments(arguments);
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeDueDateAnalytics = ChangeDueDateAnalytics.getInstance(getActivity());
        // The fields set in init do not survive when the system recreates the fragment, so the
        // due-date info is always taken from the arguments here.
        dueDateInfo = (ChangeDueDateInfoResponse) getArguments().getSerializable(DUE_DATE_INFO);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent, so the layout's root is not given layout params
        // from the container.
        return inflater.inflate(R.layout.fragment_change_due_date_pick_date, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on dueDateInfo, which onCreate has already restored.
        trackChangeDueDateHomeScreenView();
        // Must be set before initDatePicker, which uses the activity for the window metrics and
        // the adapter.
        changeDueDateActivity = (ChangeDueDateActivity) getActivity();
        initDatePicker(view);
        final TextView textView = getView().findViewById(R.id.change_due_date_due_date_day);
        textView.setText(dueDateInfo.getCurrentDueDate().getDay());
        analytics.sendScreen("Alteracao de Vencimento - Alteracao de Vencimento");
    }

    private void trackChangeDueDateHomeScreenView()
    {
        Map<String,Object> options = new HashMap<>();
        options.put("currentDueDate",dueDateInfo.getCurrentDueDate().getDay());
        options.put("currentCycleID",dueDateInfo.getCurrentDueDate().getCode());
        changeDueDateAnalytics.tagEvent("ChangeDueDate: HomeScreen View", options);
    }

    private void initDatePicker(View view) {
        pager = view.findViewById(R.id.change_due_date_view_pager);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        changeDueDateActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // Negative margin lets neighbouring pages show beside the current one
        pager.setPageMargin(-(screenWidth / 4 * 3));

        adapter = new CarouselPagerAdapter(this, changeDueDateActivity, dueDateInfo.getDueDates());
        pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The adapter also reacts to page changes, so it is registered as a listener as well as
        // set as the data source.
        pager.addOnPageChangeListener(adapter);
        // Keeps three pages alive on each side, so the overlapping neighbours are already built
        // when they come into view.
        pager.setOffscreenPageLimit(3);
        pager.setCurrentItem(CarouselPagerAdapter.FIRST_PAGE);

        View buttonLeft = view.findViewById(R.id.left);
        View buttonRight = view.findViewById(R.id.right);
        View buttonDetail = view.findViewById(R.id.change_due_date_see_date_details_number);
        final Fragment pickDateFragment = this;

        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls smoothly one page back. ViewPager keeps the index within the adapter's
                // page count.
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);

            }
        });

        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);

            }
        });

        buttonDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager index can be larger than the date list, and the modulo maps it back
                // onto the list. For example, with 4 dates, page 9 gives 9 % 4 = 1. An empty list
                // makes this throw ArithmeticException.
                int pos = pager.getCurrentItem() % dueDateInfo.getDueDates().size();
                // The fragment is pushed before the new one starts, so going back returns to this
                // picker.
                changeDueDateActivity.addBackStack(pickDateFragment);
                BaseBillingCycleResponse dueDate = dueDateInfo.getDueDates().get(pos);

                ChangeDueDateConfirmFragment fragment = new ChangeDueDateConfirmFragment()
                        .init(dueDate, dueDateInfo.getCurrentDueDate());
                changeDueDateActivity.startAnimatedFragment(fragment,
                        R.anim.enter_from_right, R.anim.exit_to_left);
                analytics.track("alteracao_vencimento", "ver_detalhes_sobre_data", dueDate.getDay());
                trackShowDetailButton(dueDate);

            }
        });

    }

    /**
     * Sends the chosen cycle's code and day with the details-tap event.
     */
    private void trackShowDetailButton(BaseBillingCycleResponse billingCycle)
    {
        Map<String,Object> options = new HashMap<>();
        options.put("newCycleID",billingCycle.getCode());
        options.put("newDueDate",billingCycle.getDay());
        changeDueDateAnalytics.tagEvent("ChangeDueDate: ShowDetailsButton Tap", options);
    }
}

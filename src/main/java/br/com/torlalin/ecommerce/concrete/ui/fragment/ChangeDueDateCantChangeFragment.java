/*
 * Builds the screen shown when the due date cannot be changed yet. It fills in the current due
 * day, the billing cycle start and end, the date of the last change and the time left before
 * another change, all read from the inherited dueDateInfo. While the view is built, it fetches the
 * ChangeDueDateAnalytics instance, sends a screen name and tags a view event. The back button
 * tracks a generic event, tags a second ChangeDueDateAnalytics event and finishes the host
 * activity. Both tagged events carry the same property map, built fresh by getProperties from
 * dueDateInfo. dueDateInfo must be set before onCreateView, because every fill and every property
 * reads it.
 */
package br.com.torlalin.ecommerce.concrete.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.torlalin.ecommerce.concrete.NewApplicationConfig;
import br.com.torlalin.ecommerce.concrete.R;
import br.com.torlalin.ecommerce.concrete.application.AnalyticsProxy;
import br.com.torlalin.ecommerce.concrete.application.ChangeDueDateAnalytics;
import br.com.torlalin.ecommerce.concrete.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

public class ChangeDueDateCantChangeFragment extends SummaryFragment {

    private ChangeDueDateAnalytics changeDueDateAnalytics;
    /**
     * Taken from the application config when the fragment instance is constructed. Both the screen
     * name and the button click use it.
     */
    private AnalyticsProxy analytics = NewApplicationConfig.getAnalytics();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params on the layout root are not applied. The
        // fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_change_due_date_cant_change, null);
        setTextInView(view, dueDateInfo.getCurrentDueDate().getDay(), R.id.change_due_date_calendar_info);
        setTextInView(view, dueDateInfo.getCurrentDueDate().getStart(), R.id.change_due_date_text_billing_cycle_initial);
        setTextInView(view, dueDateInfo.getCurrentDueDate().getEnd(), R.id.change_due_date_text_billing_cycle_end);
        // The last change date is formatted with DateUtils.formatDate, and getProperties uses the
        // same formatting for lastDueDateChange.
        setTextInView(view, DateUtils.formatDate(dueDateInfo.getLastChange()), R.id.date_modified_at);
        setTextInView(view, timeLeftToChangeInvoiceDueDate(dueDateInfo.getNextPossibleChange()), R.id.change_due_date_time_due_date_will_be_active);
        // The listener runs only after onCreateView has returned, so changeDueDateAnalytics is
        // already assigned when trackBackHomeScreen uses it.
        view.findViewById(R.id.back_to_fist_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.track("ja_alterou_vencimento", "ir_para_tela_inicial", "");
                trackBackHomeScreen();
                // Finishing the host activity closes the whole due date flow, not just this
                // fragment.
                getActivity().finish();
            }
        });
        // This must come before trackUnabledChangeScreen on the next lines, which calls tagEvent
        // on this field.
        changeDueDateAnalytics = ChangeDueDateAnalytics.getInstance(getActivity());
        analytics.sendScreen("Alteracao de Vencimento - Ja Alterou Data");
        trackUnabledChangeScreen();
        return view;
    }

    /**
     * Tags the view event once per onCreateView, so recreating the view tags it again.
     */
    private void trackUnabledChangeScreen() {
        Map<String, Object> properties = getProperties();
        changeDueDateAnalytics.tagEvent("ChangeDueDate: UnabledChangeScreen View", properties);
    }

    private void trackBackHomeScreen() {
        Map<String, Object> properties = getProperties();
        changeDueDateAnalytics.tagEvent("ChangeDueDate: BackHomeScreenButton Tap", properties);
    }

    /**
     * Builds a new map on each call, so the two events never share one instance. It reads the
     * current cycle's day and code, the formatted last change date, and a day count from
     * DateUtils.getDays for the next possible change.
     */
    @NonNull
    private Map<String, Object> getProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("newDueDate", dueDateInfo.getCurrentDueDate().getDay());
        properties.put("newCycleID", dueDateInfo.getCurrentDueDate().getCode());
        properties.put("lastDueDateChange", DateUtils.formatDate(dueDateInfo.getLastChange()));
        properties.put("nextDueDateAvailability", DateUtils.getDays(dueDateInfo.getNextPossibleChange()));
        return properties;
    }

    /**
     * Only builds an ACTION_VIEW intent for the URL with FLAG_ACTIVITY_SINGLE_TOP; the caller must
     * start it. Uri.parse does not validate, so a malformed URL only fails when the intent is
     * resolved.
     */
    public Intent navigate(String url) {
        Intent navigateTo = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        navigateTo.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return navigateTo;
    }
}

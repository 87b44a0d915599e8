/*
 * Base for the summary screens. init stores the due-date info in a field and in a new arguments
 * bundle, and onCreate restores it from that bundle. Because of this, subclasses can add their own
 * entries to the bundle after calling init. It also turns the next-possible-change timestamp into
 * remaining-time text and sets text into views by id.
 */
package br.com.torlalin.ecommerce.concrete.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.torlalin.ecommerce.concrete.model.response.ChangeDueDateInfoResponse;
import br.com.torlalin.ecommerce.concrete.ui.activity.ChangeDueDateActivity;
import br.com.torlalin.ecommerce.concrete.ui.adapter.CarouselPagerAdapter;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Months;

public class SummaryFragment extends Fragment {
    private static final String DUE_DATE_INFO = "dueDateInfo";
    public CarouselPagerAdapter adapter;
    private ChangeDueDateActivity changeDueDateActivity;
    protected ChangeDueDateInfoResponse dueDateInfo;

    public SummaryFragment init(ChangeDueDateInfoResponse dueDateInfo) {
        this.dueDateInfo = dueDateInfo;
        // Kept in the arguments too, so a fragment the system recreates gets it back in onCreate.
        Bundle arguments = new Bundle();
        arguments.putSerializable(DUE_DATE_INFO, dueDateInfo);
        setArguments(arguments);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dueDateInfo = (ChangeDueDateInfoResponse) getArguments().getSerializable(DUE_DATE_INFO);
    }

    /**
     * Counts whole days and months with Joda-Time from today's local date. If the day of the month
     * differs, it adds one month. For example, from 10 Jan to 25 Mar in a non-leap year: 74 days,
     * monthsBetween 2, days differ so 3, and 74 > 31 gives " 3 meses". Up to 31 days shows days
     * instead, so the next day gives " 1 dia" and today gives " 0 dias".
     */
    protected String timeLeftToChangeInvoiceDueDate(long nextPossibleChange) {
        LocalDate nextPossibleChangeDate = new LocalDate(nextPossibleChange);
        LocalDate date = new LocalDate();
        int days = Days.daysBetween(date, nextPossibleChangeDate).getDays();
        int months = Months.monthsBetween(date, nextPossibleChangeDate).getMonths();

        if (nextPossibleChangeDate.getDayOfMonth() != date.getDayOfMonth()) {
            months++;
        }

        if (days > 31) {
            return " " + months + " meses";
        }

        String dayWord = (days == 1) ? " dia" : " dias";

        return " " + days + dayWord;
    }

    /**
     * The id must exist in the given view, since the found TextView is used without a check.
     */
    protected void setTextInView(View view, String text, int viewId) {
        TextView textView = view.findViewById(viewId);
        textView.setText(text);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be a ChangeDueDateActivity, or this cast throws ClassCastException.
        changeDueDateActivity = (ChangeDueDateActivity) getActivity();
    }
}

/*
 * Supplies axis label formatters for an SMS consumption chart. The Y axis shows whole message
 * counts. The X axis reads each value as a timestamp in seconds and shows it as a day of the
 * month.
 */
package br.com.torlalin.cleanversion.bill.v4.formatter;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Calendar;
import java.util.Locale;

public class SmsConsumptionChartAxisFormatter  implements AxisFormatter {
    @Override
    public IAxisValueFormatter getYAxisFormatter() {

        // The cast to int truncates, so a value of 3.7 is labelled "3 SMS"; Locale.US keeps the
        // digits in ASCII form.
        return (value, axis) -> String.format(Locale.US, "%d SMS", (int)value);
    }

    @Override
    public IAxisValueFormatter getXAxisFormatter() {
        return (value, axis) -> {
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            // X values are seconds since the epoch, so they are multiplied by 1000 to give the
            // milliseconds that Calendar expects.
            calendar.setTimeInMillis((long)value * 1000L);
            int days = calendar.get(Calendar.DAY_OF_MONTH);

            // Only a value equal to the axis minimum, or at or past the maximum, gets the
            // lowercase short month name before the day, such as "mar 5". Every other label is the
            // bare day number.
            if (Float.compare(value, axis.getAxisMinimum()) == 0 || value >= axis.getAxisMaximum())
                return calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()).toLowerCase() + " "+days;
            return String.valueOf(days);
        };
    }
}

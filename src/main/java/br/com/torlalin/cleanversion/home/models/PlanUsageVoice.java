/*
 * Static helpers that read the voice franchise of a DataConsumption and format its hired, used and
 * remaining amounts. Control plans are shown as money and other plans as whole minutes.
 */
package br.com.torlalin.cleanversion.home.models;

import br.com.torlalin.cleanversion.realtime.DataConsumption;

import java.util.Locale;

public class PlanUsageVoice {

    public static Float remainingValue(DataConsumption data) {
        Float total = data.getVoiceFranchise().getHired();
        Float used = data.getVoiceFranchise().getUsed();

        // Same rule as the internet helper, with no clamping, so hired 100 with used 120 gives
        // -20.
        if (used == 0) {
            return total;
        } else if (total == 0) {
            return 0f;
        } else {
            return total - used;
        }
    }

    public static String remainingValueWithUnit(DataConsumption data) {
        Float remaining = remainingValue(data);
        // Control plans are shown as money, so 12.5 prints as "R$ 12.50"; Locale.US keeps the dot
        // as decimal separator.
        if (data.isControl()) {
            return "R$ " + String.format(Locale.US, "%.2f", remaining);
        }
        // Other plans round to whole minutes, so 12.5 prints as "13 min", with the space coming
        // from the format string.
        return String.format(Locale.US, "%.0f ", remaining) + unit();
    }

    public static String usedValueWithUnit(DataConsumption data) {
        Float used = data.getVoiceFranchise().getUsed();
        if (data.isControl()) {
            return "R$ " + String.format(Locale.US, "%.2f", used);
        }
        return String.format(Locale.US, "%.0f ", used) + unit();
    }

    public static String maxValueWithUnit(DataConsumption data) {
        Float total = data.getVoiceFranchise().getHired();
        if (data.isControl()) {
            return "R$ " + String.format(Locale.US, "%.2f", total);
        }
        return String.format(Locale.US, "%.0f ", total) + unit();
    }

    public static String unit(){
        return "min";
    }

}

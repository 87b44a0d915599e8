/*
 * Static helpers that read the internet franchise of a DataConsumption and turn its hired, used
 * and remaining amounts into text through DataUsageUtils.formatBandwidthKb.
 */
package br.com.torlalin.cleanversion.home.models;

import br.com.torlalin.cleanversion.realtime.DataConsumption;
import br.com.torlalin.cleanversion.util.DataUsageUtils;

public class PlanUsageInternet {
    public static Float remainingValue(DataConsumption data) {
        Float total = data.getInternetFranchise().getHired();
        Float used = data.getInternetFranchise().getUsed();

        // Unlike BasePlan.remaining, this does not clamp: hired 10 with used 12 gives -2. Used 0
        // returns hired unchanged, and hired 0 gives 0.
        if (used == 0) {
            return total;
        } else if (total == 0) {
            return 0f;
        } else {
            return total - used;
        }
    }

    public static String remainingValueWithUnit(DataConsumption data) {
        return DataUsageUtils.formatBandwidthKb(remainingValue(data));
    }

    public static String usedValueWithUnit(DataConsumption data) {
        Float used = data.getInternetFranchise().getUsed();
        return DataUsageUtils.formatBandwidthKb(used);
    }

    public static String maxValueWithUnit(DataConsumption data) {
        Float max = data.getInternetFranchise().getHired();
        return DataUsageUtils.formatBandwidthKb(max);
    }

}

/*
 * Data plan whose used, max and remaining strings all come from DataUsageUtils.formatBandwidthKb
 * applied to the raw amounts.
 */
package br.com.torlalin.cleanversion.home.models;

import br.com.torlalin.cleanversion.util.DataUsageUtils;

public class DataPlan extends BasePlan {
    public DataPlan(int planType, float used, float max) {
        super(planType, used, max);
    }

    @Override
    protected String toUnit(float value) {
        return DataUsageUtils.formatBandwidthKb(value);
    }


}

/*
 * Voice plan that also carries an exceeded amount and formats every amount as money for control
 * plans or as whole minutes otherwise.
 */
package br.com.torlalin.cleanversion.home.models;

import java.util.Locale;

public class VoicePlan extends BasePlan {
    private final float exceededValue;

    public VoicePlan(int planType, float used, float max, float exceededValue, boolean isUnlimited) {
        super(planType, used, max, isUnlimited);
        this.exceededValue = exceededValue;
    }

    public boolean isExceeded() {
        return exceededValue > 0 ;
    }

    public String exceededWithUnit() {
        return toUnit(exceededValue);
    }

    @Override
    protected String toUnit(float value) {
        // The format follows the current plan type, so a later setPlanType changes the output: 3.5
        // gives "R$ 3.50" for control and "4 min" otherwise.
        if (getPlanType() == PLAN_CONTROL) {
            return "R$ " + String.format(Locale.US, "%.2f", value);
        } else {
            return String.format(Locale.US, "%.0f min", value);
        }

    }


}

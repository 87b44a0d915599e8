/*
 * Abstract usage model that holds a used amount, a maximum, a plan type and an unlimited flag.
 * Subclasses only supply toUnit. The usedWithUnit, maxWithUnit and remainingWithUnit methods pass
 * their raw float through toUnit, so one subclass decides how every amount of a plan is written.
 * The plan type is one of the three constants below, and VoicePlan reads it to pick a format.
 */
package br.com.torlalin.cleanversion.home.models;

import java.math.BigDecimal;

public abstract class BasePlan {
    static final public int PLAN_DEFAULT = 0;
    static final public int PLAN_UNLIMITED = 1;
    static final public int PLAN_CONTROL = 2;

    private int planType;
    private boolean isUnlimited;
    private float used;
    private float max;

    BasePlan(int planType, float used, float max) {
        this(planType, used, max, false);
    }

    BasePlan(int planType, float used, float max, boolean isUnlimited) {
        this.used = used;
        this.max = max;
        this.planType = planType;
        this.isUnlimited = isUnlimited;
    }

    abstract protected String toUnit(float value);

    /**
     * The result is clamped at zero: used 12 against max 10 gives 0, not -2.
     */
    public float remaining() {
        float mRemaining = max - used;
        return mRemaining < 0 ? 0 : mRemaining;
    }

    public String usedWithUnit() {
        return toUnit(used);
    }

    public String maxWithUnit() {
        return toUnit(max);
    }

    public String remainingWithUnit() {
        return toUnit(remaining());
    }

    /**
     * A max of zero returns 0 instead of dividing by zero. Otherwise the result is not capped, so
     * used 15 against max 10 gives 150.
     */
    public float percent() {
        boolean isZero = BigDecimal.valueOf(max).compareTo(BigDecimal.ZERO) == 0;
        return isZero ? 0 : (used * 100) / max;
    }

    public int getPlanType() {
        return planType;
    }

    public boolean isUnlimited() {
        return isUnlimited;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public float getUsed() {
        return used;
    }

    public void setUsed(float used) {
        this.used = used;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void setUnlimited(boolean isUnlimited) {
        this.isUnlimited = isUnlimited;
    }

    public static int getPlanControl() {
        return PLAN_CONTROL;
    }

    public static int getPlanDefault() {
        return PLAN_DEFAULT;
    }

    public static int getPlanUnlimited() {
        return PLAN_UNLIMITED;
    }
}

/*
 * Recommended plan, with every figure kept as a public string. isValid requires a description, a
 * plan type and a value before the repository accepts the object.
 */
package br.com.torlalin.cleanversion.extrapackages.source.model;

import java.io.Serializable;

public class RecommendationResponse implements Serializable {

    public String deltaNextPlan;
    public String totalDataNextPlan;
    public String loyalty;
    public String valueWithoutDiscount;
    public String value;
    public String description;
    public String bonusNetData;
    public String voiceData;
    public String typePlan;
    public String netData;
    public String planName;

    public RecommendationResponse() {
    }

    public String getDescription() {
        return description;
    }

    public double getValue() {
        // Double.valueOf throws NumberFormatException for a non-numeric string, and throws on
        // null, so this method depends on value being present as isValid checks.
        return Double.valueOf(value);
    }

    public boolean isValid() {
        // Only these three fields are required; the other fields may be null in a response that
        // still counts as valid.
        return this.description != null
                && this.typePlan != null
                && this.value != null;
    }
}

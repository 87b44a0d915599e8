/*
 * Builds the request parameters for a plan change through setters that return this, so calls can
 * be chained in any order. The fields have no getters, and setFlatFee folds its two codes into a
 * nested FlatFeeSummary object.
 */
package br.com.torlalin.cleanversion.changeplan.model;

public class ChangePlanParams {
    private Integer planId;
    private String IMEI;
    private FlatFeeSummary flatFee;

    public ChangePlanParams setPlanId(Integer value) {
        this.planId = value;
        return this;
    }

    public ChangePlanParams setIMEI(String value) {
        this.IMEI = value;
        return this;
    }

    public ChangePlanParams setFlatFee(String snCode, String spCode) {
        this.flatFee = new FlatFeeSummary(snCode, spCode);
        return this;
    }

    /**
     * This inner class is not static, so each instance keeps a reference to its enclosing
     * ChangePlanParams.
     */
    private class FlatFeeSummary {
        private String snCode;
        private String spCode;

        public FlatFeeSummary(String snCode, String spCode) {
            this.snCode = snCode;
            this.spCode = spCode;
        }
    }
}

/*
 * Mutable holder of customer account data, with one getter and one setter per field. Gson can fill
 * it: federal_tax_id is read from that snake_case key, and the other fields use their own names as
 * JSON keys by default.
 */
package br.com.torlalin.cleanversion.customer.source.model;

import com.google.gson.annotations.SerializedName;

public class CustomerAccount {

    private String plan;
    /**
     * Boxed types (Boolean, Double) let a value missing from the source stay null, where a
     * primitive would become false or 0.
     */
    private Boolean unlimited;
    private String fleetId;
    private String contractId;
    private Double custCodeRoot;
    private String paymentRespCustCode;
    /**
     * The JSON key uses underscores, while the Java field is camelCase.
     */
    @SerializedName("federal_tax_id")
    private String federalTaxId;

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public Boolean getUnlimited() {
        return unlimited;
    }

    public void setUnlimited(Boolean unlimited) {
        this.unlimited = unlimited;
    }

    public String getFleetId() {
        return fleetId;
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public Double getCustCodeRoot() {
        return custCodeRoot;
    }

    public void setCustCodeRoot(Double custCodeRoot) {
        this.custCodeRoot = custCodeRoot;
    }

    public String getPaymentRespCustCode() {
        return paymentRespCustCode;
    }

    public void setPaymentRespCustCode(String paymentRespCustCode) {
        this.paymentRespCustCode = paymentRespCustCode;
    }

    public String getFederalTaxId() {
        return federalTaxId;
    }

    public void setFederalTaxId(String federalTaxId) {
        this.federalTaxId = federalTaxId;
    }
}

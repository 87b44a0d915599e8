/*
 * Holds billing details for the help feature, all as strings. getObject builds a new instance from
 * a key-value map, turning each value into its string form with toString, while the setters and
 * getters only store and return the fields.
 */
package br.com.torlalin.cleanversion.getHelp;

import java.util.Map;

public class GetHelp {

    private String billStatus;
    private String billDueDate;
    private String cycleID;
    private String cycleStartDate;
    /**
     * Holds the cycle end value, which getObject reads from the cycleEnd key.
     */
    private String cycleStartEnd;
    private String billValue;
    private String electronicBillEnabled;
    private String automaticDebitEnabled;
    private String listedCards;
    private String cardsValue;


    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public String getBillDueDate() {
        return billDueDate;
    }

    public void setBillDueDate(String billDueDate) {
        this.billDueDate = billDueDate;
    }

    public String getCycleID() {
        return cycleID;
    }

    public void setCycleID(String cycleID) {
        this.cycleID = cycleID;
    }

    public String getCycleStartDate() {
        return cycleStartDate;
    }

    public void setCycleStartDate(String cycleStartDate) {
        this.cycleStartDate = cycleStartDate;
    }

    public String getCycleStartEnd() {
        return cycleStartEnd;
    }

    public void setCycleStartEnd(String cycleStartEnd) {
        this.cycleStartEnd = cycleStartEnd;
    }

    public String getBillValue() {
        return billValue;
    }

    public void setBillValue(String billValue) {
        this.billValue = billValue;
    }

    public String getElectronicBillEnabled() {
        return electronicBillEnabled;
    }

    public void setElectronicBillEnabled(String electronicBillEnabled) {
        this.electronicBillEnabled = electronicBillEnabled;
    }

    public String getAutomaticDebitEnabled() {
        return automaticDebitEnabled;
    }

    public void setAutomaticDebitEnabled(String automaticDebitEnabled) {
        this.automaticDebitEnabled = automaticDebitEnabled;
    }

    public String getListedCards() {
        return listedCards;
    }

    public void setListedCards(String listedCards) {
        this.listedCards = listedCards;
    }

    public String getCardsValue() {
        return cardsValue;
    }

    public void setCardsValue(String cardsValue) {
        this.cardsValue = cardsValue;
    }

    /**
     * Works on a fresh object and ignores this one's fields. Every key it reads must be present
     * with a non-null value, or toString throws a NullPointerException; a value of 150.0 becomes
     * the string 150.0. Two keys differ from the field names: cycleStart fills cycleStartDate and
     * cycleEnd fills cycleStartEnd.
     */
    public GetHelp getObject(Map<String, Object> data) {
        GetHelp getHelp = new GetHelp();
        getHelp.setBillStatus(data.get("billStatus").toString());
        getHelp.setBillDueDate(data.get("billDueDate").toString());
        getHelp.setCycleID(data.get("cycleID").toString());
        getHelp.setCycleStartDate(data.get("cycleStart").toString());
        getHelp.setCycleStartEnd(data.get("cycleEnd").toString());
        getHelp.setBillValue(data.get("billValue").toString());
        // The electronic bill flag is always set to an empty string; no value for it is read from
        // the map.
        getHelp.setElectronicBillEnabled("");
        getHelp.setAutomaticDebitEnabled(data.get("automaticDebitEnabled").toString());
        getHelp.setListedCards(data.get("listedCards").toString());
        getHelp.setCardsValue(data.get("cardsValue").toString());
        return getHelp;
    }
}

package br.com.torlalin.cleanversion.bill.v4.model;

/**
 * One voice call of the bill: the number called (to) from the line (msisdn), its length in
 * seconds and price; received marks an incoming call.
 */
public class BillDetailEntryValue extends BillEntryValue {

    private String unformattedDate;
    private String to;
    private String msisdn;
    private Float duration;
    private Float price;
    private Boolean received;

    public String getUnformattedDate() {
        return unformattedDate;
    }

    public String getTo() {
        return to;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public Float getDuration() {
        return duration;
    }

    public Float getPrice() {
        return price;
    }

    public Boolean getReceived() {
        return received;
    }
}

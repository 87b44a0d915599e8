package br.com.torlalin.cleanversion.bill.v4.model;

/**
 * One consumption row of a bill: when it happened ("dd/MM às HH:mm") and its kind (a key of the
 * consumption's labels).
 */
public class BillEntryValue {

    protected String date;
    protected String type;

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

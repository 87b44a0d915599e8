/*
 * Gson-mapped portability status, read from the GET response and, through dismiss, sent back to
 * hide the card. Dates arrive as Long values and become Date objects only when asked for.
 */
package br.com.torlalin.cleanversion.reactnative.portability.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PortabilityStatusBody {

    @SerializedName("status")
    public PortabilityStatus status;

    @SerializedName("status_detail")
    public String statusDetail;

    @SerializedName("request_date")
    public Long requestDate;

    @SerializedName("estimated_date")
    public Long estimatedDate;

    @SerializedName("donor_carrier")
    public String donorCarrier;

    @SerializedName("federal_tax_id")
    public String federalTaxId;

    @SerializedName("source_phone")
    public String sourcePhone;

    @SerializedName("ticket_number")
    public String ticketNumber;

    @SerializedName("show_helper")
    public boolean showHelper;

    @SerializedName("show_card")
    public boolean showCard;

    /**
     * requestDate must be non-null, because unboxing a null Long here throws NullPointerException;
     * the value is read as milliseconds since the epoch.
     */
    public Date getParsedRequestDate() { return new Date(requestDate); }

    /**
     * Same rule as the request date: a null estimatedDate throws on unboxing.
     */
    public Date getParsedEstimatedDate() { return new Date(estimatedDate); }

    /**
     * Only showCard is set; every other field keeps its default, null for references and false for
     * showHelper.
     */
    public static PortabilityStatusBody dismiss() {
        PortabilityStatusBody body = new PortabilityStatusBody();
        body.showCard = false;
        return body;
    }
}

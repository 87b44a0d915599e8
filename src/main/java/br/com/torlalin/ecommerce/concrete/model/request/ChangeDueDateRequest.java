/*
 * Body of a due date change request. Gson writes each field under the name in its annotation. The
 * class offers only setters, so callers fill it and the serializer reads it; a field left unset
 * stays null.
 */
package br.com.torlalin.ecommerce.concrete.model.request;

import com.google.gson.annotations.SerializedName;

public class ChangeDueDateRequest {

    @SerializedName("code")
    private String code;

    @SerializedName("dueDate")
    private String dueDate;

    @SerializedName("protocolNumber")
    private String protocolNumber;

    @SerializedName("paymentRespCustCode")
    private String paymentRespCustCode;

    public void setCode(String code) {
        this.code = code;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setProtocolNumber(String protocolNumber) {
        this.protocolNumber = protocolNumber;
    }

    public void setPaymentRespCustCode(String paymentRespCustCode) {
        this.paymentRespCustCode = paymentRespCustCode;
    }
}

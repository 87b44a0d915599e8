/*
 * Customer profile read by Gson from snake_case keys into public fields. Both boolean fields are
 * primitives, so a missing key leaves them false.
 */
package br.com.torlalin.cleanversion.customer.source.model;

import com.google.gson.annotations.SerializedName;

public class CustomerProfile {

    @SerializedName("personal_email")
    public String personalEmail;

    @SerializedName("payment_resp_name")
    public String paymentRespName;

    @SerializedName("is_account_holder")
    public boolean isAccountHolder;

    @SerializedName("optin")
    public boolean isOptedIn;

    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("billing_email")
    public String billingEmail;

    @SerializedName("fleet_id")
    public String fleetId;

    @SerializedName("address")
    public String address;

    @SerializedName("nickname")
    public String nickname;

    /**
     * Takes the text before the first single space, so "Maria Silva" gives "Maria". A null name
     * gives "", and so do "" and a name with a leading space.
     */
    public String firstName() {
        return paymentRespName == null ? "" : paymentRespName.split(" ")[0];
    }

    public String getNickname() {
        return nickname;
    }
}

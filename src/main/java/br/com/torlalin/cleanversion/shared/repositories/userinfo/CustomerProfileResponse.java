/*
 * Holds the customer profile returned by the profile request, with Gson mapping each snake_case
 * JSON key onto a field through its SerializedName annotation. Fields are public and also exposed
 * through getters and setters, and firstName derives a short name from the full name stored in
 * paymentRespName.
 */
package br.com.torlalin.cleanversion.shared.repositories.userinfo;

import com.google.gson.annotations.SerializedName;

public class CustomerProfileResponse {
    @SerializedName("nickname")
    public String nickname;

    /**
     * Primitive booleans, so this field and isOptedIn read false whenever the JSON omits their
     * keys.
     */
    @SerializedName("is_account_holder")
    public boolean isAccountHolder;

    @SerializedName("personal_email")
    public String personalEmail;

    @SerializedName("billing_email")
    public String billingEmail;

    @SerializedName("payment_resp_name")
    public String paymentRespName;

    @SerializedName("fleet_id")
    public String fleetId;

    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("address")
    public String address;

    @SerializedName("optin")
    public boolean isOptedIn;

    /**
     * Returns the text before the first space of paymentRespName, or an empty string when it is
     * null; for example "Ana Maria Souza" gives "Ana", a name without spaces comes back whole, and
     * a name that begins with a space gives an empty string.
     */
    public String firstName() {
        return paymentRespName == null ? "" : paymentRespName.split(" ")[0];
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isAccountHolder() {
        return isAccountHolder;
    }

    public void setAccountHolder(boolean accountHolder) {
        isAccountHolder = accountHolder;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPersonalEmail() {
        return personalEmail;
    }

    public void setPersonalEmail(String personalEmail) {
        this.personalEmail = personalEmail;
    }

    public String getBillingEmail() {
        return billingEmail;
    }

    public void setBillingEmail(String billingEmail) {
        this.billingEmail = billingEmail;
    }

    public String getPaymentRespName() {
        return paymentRespName;
    }

    public void setPaymentRespName(String paymentRespName) {
        this.paymentRespName = paymentRespName;
    }

    public String getFleetId() {
        return fleetId;
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isOptedIn() {
        return isOptedIn;
    }

    public void setOptedIn(boolean optedIn) {
        isOptedIn = optedIn;
    }
}

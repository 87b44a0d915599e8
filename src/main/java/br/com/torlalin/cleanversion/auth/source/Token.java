package br.com.torlalin.cleanversion.auth.source;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of a login or relogin: the session token and the line's contract data.
 */
public class Token {

    @SerializedName("userToken")
    private String userToken;

    @SerializedName("contractId")
    private String contractId;

    @SerializedName("plan")
    private String plan;

    @SerializedName("userType")
    private UserType userType;

    @SerializedName("contractType")
    private String contractType;

    @SerializedName("communicationUrl")
    private String communicationUrl;

    @SerializedName("name")
    private String name;

    public String getUserToken() {
        return userToken;
    }

    public String getContractId() {
        return contractId;
    }

    public String getPlan() {
        return plan;
    }

    /**
     * A type the server did not send, or sent in an unknown form, is UNKNOWN.
     */
    public UserType getUserType() {
        return userType != null ? userType : UserType.UNKNOWN;
    }

    public String getContractType() {
        return contractType;
    }

    public String getCommunicationUrl() {
        return communicationUrl;
    }

    public String getName() {
        return name;
    }
}

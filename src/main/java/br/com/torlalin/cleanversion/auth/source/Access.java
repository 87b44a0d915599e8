package br.com.torlalin.cleanversion.auth.source;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of an access-code request: the line the code went to, how (SMS or voice call) and for how
 * many seconds it holds.
 */
public class Access {

    @SerializedName("msisdn")
    private String msisdn;

    @SerializedName("channel")
    private String channel;

    @SerializedName("expiresIn")
    private int expiresIn;
}

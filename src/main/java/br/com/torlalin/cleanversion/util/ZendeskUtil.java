/*
 * Sets up the support SDK identity for the current user. It takes the nickname, an email and the
 * contract id from SessionUtils, lower-cases all three and serializes them to JSON. That string is
 * kept in token, passed to ZendeskConfig as a JwtIdentity, and then the ticket form id is set.
 */
package br.com.torlalin.cleanversion.util;

import android.content.Context;

import com.zendesk.sdk.model.access.JwtIdentity;
import com.zendesk.sdk.network.impl.ZendeskConfig;

public class ZendeskUtil {

    private static ZendeskUtil INSTANCE;
    private String token;

    private ZendeskUtil(){

    }

    public static ZendeskUtil getInstance(){
        if(INSTANCE == null){
            INSTANCE = new ZendeskUtil();
        }

        return INSTANCE;
    }

    public void setupZendesk(Context context, String email){

        // A null email falls back to the stored billing email from UserPreferences.
        if (email == null) {
            email = UserPreferences.getInstance().getUser().getBillingEmail();
        }

        String contractId = SessionUtils.getContractId(context);

        ZendeskToken zendeskToken = new ZendeskToken(UserPreferences.getInstance().getUser().getNickname(), email, contractId);
        String tokenString = GsonUtil.toJson(zendeskToken);

        token = tokenString;

        JwtIdentity jwtIdentity = new JwtIdentity(tokenString);

        ZendeskConfig.INSTANCE.setIdentity(jwtIdentity);
        ZendeskConfig.INSTANCE.setTicketFormId(969808L);
    }

    private static class ZendeskToken {

        private final String name;
        private final String email;
        private final String contractId;

        /**
         * toLowerCase throws if any of the three values is null, so setupZendesk needs a nickname,
         * an email (passed in or stored) and a contract id.
         */
        private ZendeskToken(String name, String email, String contractId) {
            this.name = name.toLowerCase();
            this.email = email.toLowerCase();
            this.contractId = contractId.toLowerCase();
        }
    }

}

// Stand-in for the Zendesk Support SDK's JWT identity: the user identifier the app signs in with.
package com.zendesk.sdk.model.access;

public class JwtIdentity implements Identity {

    private final String jwtUserIdentifier;

    public JwtIdentity(String jwtUserIdentifier) {
        this.jwtUserIdentifier = jwtUserIdentifier;
    }

    public String getJwtUserIdentifier() {
        return jwtUserIdentifier;
    }
}

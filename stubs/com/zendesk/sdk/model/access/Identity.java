// Stand-in for the Zendesk Support SDK's user identity.
package com.zendesk.sdk.model.access;

public interface Identity {
}

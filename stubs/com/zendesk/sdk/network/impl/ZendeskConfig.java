// Stand-in for the Zendesk Support SDK's configuration: the user identity, the ticket form and the providers.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.access.Identity;

public enum ZendeskConfig {
    INSTANCE;

    private final ProviderStore providerStore = new ProviderStore();
    private Identity identity;
    private Long ticketFormId;

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }

    public void setTicketFormId(Long ticketFormId) {
        this.ticketFormId = ticketFormId;
    }

    public Long getTicketFormId() {
        return ticketFormId;
    }

    public ProviderStore provider() {
        return providerStore;
    }
}

/*
 * A list entry that wraps one UserProtocol, reported as the PROTOCOL view type. setProtocol
 * returns the item so it can be built in one expression.
 */
package br.com.torlalin.cleanversion.protocols.view;

import br.com.torlalin.cleanversion.protocols.model.UserProtocol;

public class ProtocolItem extends ProtocolAdapterItem {
    private UserProtocol protocol;

    public ProtocolAdapterItem setProtocol(UserProtocol protocol) {
        this.protocol = protocol;
        return this;
    }

    @Override
    public ItemType getType() {
        return ItemType.PROTOCOL;
    }

    public UserProtocol getProtocol() {
        return protocol;
    }
}

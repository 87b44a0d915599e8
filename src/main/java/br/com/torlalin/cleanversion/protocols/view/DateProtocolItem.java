/*
 * A list entry that starts one day's group, reported as the DATA view type.
 */
package br.com.torlalin.cleanversion.protocols.view;

public class DateProtocolItem extends ProtocolAdapterItem {
    private Long date;

    public ProtocolAdapterItem setDate(Long date) {
        this.date = date;
        // Returns itself so the item can be created and filled in one expression.
        return this;
    }

    @Override
    public ItemType getType() {
        return ItemType.DATA;
    }

    public Long getDate() {
        return date;
    }
}

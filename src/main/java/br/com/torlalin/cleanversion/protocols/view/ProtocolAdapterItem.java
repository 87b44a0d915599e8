/*
 * Base for rows in the protocols list. Each subclass names its view type, and the enum pairs that
 * type with an integer index and a layout resource.
 */
package br.com.torlalin.cleanversion.protocols.view;

import br.com.torlalin.cleanversion.R;

public abstract class ProtocolAdapterItem {

    public abstract ItemType getType();

    public enum ItemType {

        DATA(0, R.layout.my_protocols_ra_date),
        PROTOCOL(1, R.layout.my_protocols_ra);


        private Integer index;
        private Integer layoutId;

        ItemType(Integer index, Integer layoutId) {
            this.index = index;
            this.layoutId = layoutId;
        }

        /**
         * Maps an adapter view type index back to its type: 0 gives DATA, 1 gives PROTOCOL, and
         * any other index gives null.
         */
        public static ItemType getTypeByIndex(Integer index) {
            ItemType[] values = values();
            for (ItemType item : values) {
                if (item.index == index) {
                    return item;
                }
            }
            return null;
        }

        public Integer getIndex() {
            return index;
        }

        public Integer getLayoutId() {
            return layoutId;
        }
    }
}

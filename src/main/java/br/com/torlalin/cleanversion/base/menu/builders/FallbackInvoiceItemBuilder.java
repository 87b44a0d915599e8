/*
 * Builds the FALLBACK_INVOICE drawer entry. It reuses the invoice icons and the invoice title from
 * InvoiceMenuItemBuilder but has no sub-items, since valuesOf is called empty.
 */
package br.com.torlalin.cleanversion.base.menu.builders;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuItem;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuSubItem;
import br.com.torlalin.cleanversion.base.menu.MenuType;

public class FallbackInvoiceItemBuilder extends MenuItemBuilder {

    @Override
    public DrawerMenuItem build() {
        DrawerMenuItem item = new DrawerMenuItem(MenuType.FALLBACK_INVOICE, R.drawable.ic_drawer_invoice,
                R.drawable.ic_drawer_invoice_selected, DrawerMenuSubItem.valuesOf());
        item.setTitle(getString(R.string.menu_item_title_invoice), null);
        return item;
    }
}

/*
 * Builds the RATE_US drawer entry with the rate icons for its normal and selected states and the
 * rate title from string resources. It has no sub-items, because valuesOf is called empty.
 */
package br.com.torlalin.cleanversion.base.menu.builders;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuItem;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuSubItem;
import br.com.torlalin.cleanversion.base.menu.MenuType;

public class RateMenuItemBuilder extends MenuItemBuilder {

    @Override
    public DrawerMenuItem build() {
        DrawerMenuItem item = new DrawerMenuItem(MenuType.RATE_US, R.drawable.ic_drawer_rate,
                R.drawable.ic_drawer_rate_selected, DrawerMenuSubItem.valuesOf());
        item.setTitle(getString(R.string.menu_item_title_rate), null);
        return item;
    }
}

/*
 * Builds the LOGOUT drawer entry with the logout icons for its normal and selected states and the
 * logout title from string resources. It has no sub-items, since valuesOf is called empty.
 */
package br.com.torlalin.cleanversion.base.menu.builders;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuItem;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuSubItem;
import br.com.torlalin.cleanversion.base.menu.MenuType;

public class LogoutMenuItemBuilder extends MenuItemBuilder {

    @Override
    public DrawerMenuItem build() {
        DrawerMenuItem item = new DrawerMenuItem(MenuType.LOGOUT, R.drawable.ic_drawer_logout,
                R.drawable.ic_drawer_logout_selected, DrawerMenuSubItem.valuesOf());
        item.setTitle(getString(R.string.menu_item_title_logout), null);
        return item;
    }
}

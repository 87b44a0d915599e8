/*
 * Builds the EXTRA_PACKAGES drawer entry with its normal and selected icons and its title from
 * string resources. It has two sub-items, passed to valuesOf as BUY_PACKAGES and then
 * PACKAGES_ACTIVE.
 */
package br.com.torlalin.cleanversion.base.menu.builders;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuItem;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuSubItem;
import br.com.torlalin.cleanversion.base.menu.MenuType;
import br.com.torlalin.cleanversion.base.menu.SubmenuType;

public class ExtraPackagesMenuItemBuilder extends MenuItemBuilder {

    @Override
    public DrawerMenuItem build() {
        DrawerMenuItem item = new DrawerMenuItem(MenuType.EXTRA_PACKAGES, R.drawable.ic_drawer_extra_packages,
                R.drawable.ic_drawer_extra_packages_selected, DrawerMenuSubItem.valuesOf(SubmenuType.BUY_PACKAGES, SubmenuType.PACKAGES_ACTIVE));
        item.setTitle(getString(R.string.menu_item_title_extra_packages), null);
        return item;
    }
}

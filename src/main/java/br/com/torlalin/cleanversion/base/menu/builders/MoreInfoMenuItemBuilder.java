/*
 * Builds the MORE_INFO drawer entry with its normal and selected icons and its title from string
 * resources. Its four fixed sub-items go to valuesOf in this order: MY_PROTOCOLS, COVERAGE,
 * STORES, ROAMING.
 */
package br.com.torlalin.cleanversion.base.menu.builders;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuItem;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuSubItem;
import br.com.torlalin.cleanversion.base.menu.MenuType;
import br.com.torlalin.cleanversion.base.menu.SubmenuType;

public class MoreInfoMenuItemBuilder extends MenuItemBuilder {

    @Override
    public DrawerMenuItem build() {
        DrawerMenuItem item = new DrawerMenuItem(MenuType.MORE_INFO, R.drawable.ic_drawer_more_info,
                R.drawable.ic_drawer_more_info_selected, DrawerMenuSubItem.valuesOf(SubmenuType.MY_PROTOCOLS, SubmenuType.COVERAGE, SubmenuType.STORES, SubmenuType.ROAMING));
        item.setTitle(getString(R.string.menu_item_title_more_info), null);
        return item;
    }
}

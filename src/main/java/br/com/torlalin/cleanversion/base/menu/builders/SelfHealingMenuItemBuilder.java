/*
 * Builds the SELF_HEALING drawer entry with the self-healing icons for the normal and selected
 * states and its title from string resources. It has no sub-items, since valuesOf receives no
 * arguments.
 */
package br.com.torlalin.cleanversion.base.menu.builders;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuItem;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuSubItem;
import br.com.torlalin.cleanversion.base.menu.MenuType;

public class SelfHealingMenuItemBuilder extends MenuItemBuilder {

    @Override
    public DrawerMenuItem build() {
        DrawerMenuItem item = new DrawerMenuItem(MenuType.SELF_HEALING, R.drawable.ic_drawer_self_healing,
                R.drawable.ic_drawer_self_healing_selected, DrawerMenuSubItem.valuesOf());
        item.setTitle(getString(R.string.menu_item_title_self_healing), null);
        return item;
    }
}

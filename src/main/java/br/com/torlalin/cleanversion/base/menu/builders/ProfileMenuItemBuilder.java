/*
 * Builds the PROFILE drawer entry with the profile icons for the normal and selected states and
 * the profile title from string resources. It has no sub-items, as valuesOf gets no arguments.
 */
package br.com.torlalin.cleanversion.base.menu.builders;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuItem;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuSubItem;
import br.com.torlalin.cleanversion.base.menu.MenuType;

public class ProfileMenuItemBuilder extends MenuItemBuilder {

    @Override
    public DrawerMenuItem build() {
        DrawerMenuItem item = new DrawerMenuItem(MenuType.PROFILE, R.drawable.ic_drawer_profile,
                R.drawable.ic_drawer_profile_selected, DrawerMenuSubItem.valuesOf());
        item.setTitle(getString(R.string.menu_item_title_profile), null);
        return item;
    }
}

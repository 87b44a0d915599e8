/*
 * Builds the HOME drawer entry with the home icon for the normal and selected states, the home
 * title read through the application context, and no sub-items, because valuesOf gets no
 * arguments.
 */
package br.com.torlalin.cleanversion.base.menu.builders;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuItem;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuSubItem;
import br.com.torlalin.cleanversion.base.menu.MenuType;

public class HomeMenuItemBuilder extends MenuItemBuilder {

    @Override
    public DrawerMenuItem build() {
        DrawerMenuItem item = new DrawerMenuItem(MenuType.HOME, R.drawable.ic_drawer_home,
                R.drawable.ic_drawer_home_selected, DrawerMenuSubItem.valuesOf());
        item.setTitle(getString(R.string.menu_item_title_home), null);
        return item;
    }
}

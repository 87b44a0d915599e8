/*
 * Builds the drawer entry of type QUESTIONS, with the help icons and the help title from string
 * resources. Its three sub-items go to valuesOf in a fixed order: TOP_QUESTIONS, MY_ATTENDANCES,
 * TROUBLESHOOTING.
 */
package br.com.torlalin.cleanversion.base.menu.builders;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuItem;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuSubItem;
import br.com.torlalin.cleanversion.base.menu.MenuType;
import br.com.torlalin.cleanversion.base.menu.SubmenuType;

public class HelpMenuItemBuilder extends MenuItemBuilder {

    @Override
    public DrawerMenuItem build() {
        DrawerMenuItem item = new DrawerMenuItem(MenuType.QUESTIONS, R.drawable.ic_drawer_help,
                R.drawable.ic_drawer_help_selected, DrawerMenuSubItem.valuesOf(SubmenuType.TOP_QUESTIONS, SubmenuType.MY_ATTENDANCES, SubmenuType.TROUBLESHOOTING));
        item.setTitle(getString(R.string.menu_item_title_help), null);
        return item;
    }
}

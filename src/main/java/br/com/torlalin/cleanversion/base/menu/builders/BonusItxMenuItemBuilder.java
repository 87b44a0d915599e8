/*
 * Builds the BONUSITX drawer entry with the bonus icon in its normal and selected forms, the bonus
 * title from string resources, and no sub-items, because valuesOf gets no arguments.
 */
package br.com.torlalin.cleanversion.base.menu.builders;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuItem;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuSubItem;
import br.com.torlalin.cleanversion.base.menu.MenuType;

public class BonusItxMenuItemBuilder extends MenuItemBuilder {

    @Override
    public DrawerMenuItem build() {
        DrawerMenuItem item = new DrawerMenuItem(MenuType.BONUSITX, R.drawable.ic_drawer_bonus,
                R.drawable.ic_drawer_bonus_selected, DrawerMenuSubItem.valuesOf());
        item.setTitle(getString(R.string.menu_item_title_bonus), null);
        return item;
    }
}

/*
 * Builds the MY_PLAN drawer entry, whose sub-item list depends on one flag passed at construction.
 * The list is filled in a fixed order and converted to an array for valuesOf.
 */
package br.com.torlalin.cleanversion.base.menu.builders;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuItem;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuSubItem;
import br.com.torlalin.cleanversion.base.menu.MenuType;
import br.com.torlalin.cleanversion.base.menu.SubmenuType;

import java.util.ArrayList;
import java.util.List;

/**
 * The plan change entry is listed only when the line can change its plan.
 */
public class PlanMenuItemBuilder extends MenuItemBuilder {

    private final Boolean canChangePlan;

    public PlanMenuItemBuilder(Boolean canChangePlan) {
        this.canChangePlan = canChangePlan;
    }

    @Override
    public DrawerMenuItem build() {
        List<SubmenuType> children = new ArrayList<>();
        // A null flag counts as false, so unboxing cannot throw. With true, CHANGE_PLAN comes
        // first and the list has seven types. With false or null, the list starts at EXTRA_PACKAGE
        // and has six.
        if (Boolean.TRUE.equals(canChangePlan)) {
            children.add(SubmenuType.CHANGE_PLAN);
        }
        children.add(SubmenuType.EXTRA_PACKAGE);
        children.add(SubmenuType.EXTRA_INTERNET);
        children.add(SubmenuType.CREDITS);
        children.add(SubmenuType.POINTS_SERVICE);
        children.add(SubmenuType.HOME_DATA_CONSUMPTION);
        children.add(SubmenuType.SALES);

        DrawerMenuItem item = new DrawerMenuItem(MenuType.MY_PLAN, R.drawable.ic_drawer_plan,
                R.drawable.ic_drawer_plan_selected,
                DrawerMenuSubItem.valuesOf(children.toArray(new SubmenuType[0])));
        item.setTitle(getString(R.string.menu_item_title_plan), null);
        return item;
    }
}

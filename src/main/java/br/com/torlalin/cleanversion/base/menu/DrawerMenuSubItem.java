/*
 * Pairs a SubmenuType with its display title. The factory methods resolve the title from the
 * type's string resource through the application context.
 */
package br.com.torlalin.cleanversion.base.menu;

import androidx.annotation.StringRes;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;

import java.util.ArrayList;
import java.util.List;

public class DrawerMenuSubItem {

    private SubmenuType menuType;
    private String title;

    public String getTitle() {
        return title;
    }

    public SubmenuType getType() {
        return menuType;
    }

    public DrawerMenuSubItem(SubmenuType menuType, String title) {
        this.menuType = menuType;
        this.title = title;
    }


    /**
     * The title is resolved once here, so it stays in the language that was active when the item
     * was created.
     */
    public static DrawerMenuSubItem valueOf(SubmenuType menuType) {
        return new DrawerMenuSubItem(menuType, getDescription(menuType.getTitleRes()));
    }

    public static List<DrawerMenuSubItem> valuesOf(SubmenuType... submenus) {
        // Keeps argument order; no arguments give an empty list.
        List<DrawerMenuSubItem> list = new ArrayList<>(submenus.length);
        for (SubmenuType menuType : submenus) {
            list.add(valueOf(menuType));
        }
        return list;
    }

    private static String getDescription(@StringRes int res) {
        return CleanVersionApplicationConfig.getApplicationContext().getResources().getString(res);
    }
}

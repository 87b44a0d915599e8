/*
 * Declares a single no-argument callback, run, for a drawer menu action.
 */
package br.com.torlalin.cleanversion.base.menu;

public interface DrawerMenuItemAction {
    void run();
}

package br.com.torlalin.cleanversion.base.menu.builders;

import androidx.annotation.StringRes;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuItem;

/**
 * Builds one drawer entry; titles are read through the application context, as the sub-items'.
 */
public abstract class MenuItemBuilder {

    public abstract DrawerMenuItem build();

    protected String getString(@StringRes int res) {
        return CleanVersionApplicationConfig.getApplicationContext().getResources().getString(res);
    }
}

/*
 * Builds the drawer's menu entries, choosing between a reduced fallback set and the full default
 * set by the fallback-mode feature flag, which is read on every call. The list methods return
 * entries in drawer order and add optional ones only when their flags are on. In fallback mode,
 * the single-item methods return a fallback invoice item or null. Self-healing is added after the
 * dependency injection call, and only when its manager reports the flag enabled.
 */
package br.com.torlalin.cleanversion.base.menu;

import br.com.torlalin.cleanversion.base.menu.builders.BonusItxMenuItemBuilder;
import br.com.torlalin.cleanversion.base.menu.builders.ExtraPackagesMenuItemBuilder;
import br.com.torlalin.cleanversion.base.menu.builders.FallbackInvoiceItemBuilder;
import br.com.torlalin.cleanversion.base.menu.builders.HelpMenuItemBuilder;
import br.com.torlalin.cleanversion.base.menu.builders.HomeMenuItemBuilder;
import br.com.torlalin.cleanversion.base.menu.builders.InvoiceMenuItemBuilder;
import br.com.torlalin.cleanversion.base.menu.builders.LogoutMenuItemBuilder;
import br.com.torlalin.cleanversion.base.menu.builders.MoreInfoMenuItemBuilder;
import br.com.torlalin.cleanversion.base.menu.builders.PlanMenuItemBuilder;
import br.com.torlalin.cleanversion.base.menu.builders.ProfileMenuItemBuilder;
import br.com.torlalin.cleanversion.base.menu.builders.RateMenuItemBuilder;
import br.com.torlalin.cleanversion.base.menu.builders.SelfHealingMenuItemBuilder;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.injectors.LoadDependencies;
import br.com.torlalin.troubleshooting.selfhealing.SelfHealingManager;

import java.util.ArrayList;

public class MenuDrawerGateway {

    public static ArrayList<DrawerMenuItem> getMenuItems() {
        return isFallbackModeOn() ? getFallbackMenuItems() : getDefaultMenuItems();
    }

    /**
     * Yields Home, Profile and Logout, plus self-healing appended after Logout when enabled: three
     * or four items.
     */
    private static ArrayList<DrawerMenuItem> getFallbackMenuItems() {
        ArrayList<DrawerMenuItem> list = new ArrayList<>();

        list.add(new HomeMenuItemBuilder().build());
        list.add(new ProfileMenuItemBuilder().build());
        list.add(new LogoutMenuItemBuilder().build());

        SelfHealingManager manager = new SelfHealingManager();

        LoadDependencies.init().injectIfSelfHealingIfFeatureIsAvailable();

        if (manager.featureFlagEnabled()) {
            list.add(new SelfHealingMenuItemBuilder().build());
        }

        return list;
    }

    private static boolean isFallbackModeOn() {
        return FeatureFlagInteractor.getInstance().isFallbackModeOn();
    }

    /**
     * Order here is drawer order: Home, Profile, optional extra packages, More info, optional
     * self-healing, Rate, Help, Logout. That gives six to eight items.
     */
    private static ArrayList<DrawerMenuItem> getDefaultMenuItems() {
        ArrayList<DrawerMenuItem> list = new ArrayList<>();

        list.add(new HomeMenuItemBuilder().build());
        list.add(new ProfileMenuItemBuilder().build());

        // Extra packages appear only when the cached flag for this key passes its checkers.
        if (checkFeatureFlagWithCheckers("packages.cancel.and")) {
            list.add(new ExtraPackagesMenuItemBuilder().build());
        }

        list.add(new MoreInfoMenuItemBuilder().build());

        SelfHealingManager manager = new SelfHealingManager();

        LoadDependencies.init().injectIfSelfHealingIfFeatureIsAvailable();

        if (manager.featureFlagEnabled()) {
            list.add(new SelfHealingMenuItemBuilder().build());
        }

        list.add(new RateMenuItemBuilder().build());
        list.add(new HelpMenuItemBuilder().build());
        list.add(new LogoutMenuItemBuilder().build());

        return list;
    }

    /**
     * In fallback mode itemOption is ignored.
     */
    public static DrawerMenuItem invoiceItem(Boolean itemOption) {
        if (isFallbackModeOn()) {
            return new FallbackInvoiceItemBuilder().build();
        } else {
            return new InvoiceMenuItemBuilder(itemOption).build();
        }
    }

    /**
     * Returns null in fallback mode, so callers must check before adding the item.
     */
    public static DrawerMenuItem bonusItxItem() {
        if (isFallbackModeOn()) {
            return null;
        } else {
            return new BonusItxMenuItemBuilder().build();
        }
    }

    /**
     * Also null in fallback mode; itemOption reaches the plan builder only otherwise.
     */
    public static DrawerMenuItem getPlanItems(Boolean itemOption) {
        if (isFallbackModeOn()) {
            return null;
        } else {
            return new PlanMenuItemBuilder(itemOption).build();
        }
    }

    private static boolean checkFeatureFlagWithCheckers(String flag) {
        return FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers(flag);
    }
}

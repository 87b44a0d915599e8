/*
 * Drawer menu entries, each with an optional analytics suffix. getEventName prefixes it with
 * "MenuOption", so PROFILE gives "MenuOptionMyProfile". Entries without a suffix, such as BONUS,
 * return null, and MenuPresenter skips tracking them.
 */
package br.com.torlalin.cleanversion.base.menu;

public enum MenuType {
    HOME("Home"),
    BONUS(),
    INVOICE(),
    FALLBACK_INVOICE(),
    LOGOUT("Exit"),
    MORE_INFO("Info"),
    MY_PLAN("MyPlan"),
    PROFILE("MyProfile"),
    QUESTIONS("FAQ"),
    BONUSITX(),
    TROUBLESHOOTING("TroubleShooting"),
    EXTRA_PACKAGES(),
    RATE_US("Rating"),
    PORTABILITY(),
    SELF_HEALING("SelfHealing");

    private static final String EVENT_PREFIX = "MenuOption";
    private String eventName;

    MenuType() {
    }

    MenuType(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        if (eventName == null) return null;
        return EVENT_PREFIX.concat(eventName);
    }
}

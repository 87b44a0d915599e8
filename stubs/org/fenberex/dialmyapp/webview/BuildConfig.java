// Stand-in for the DialMyApp SDK's generated BuildConfig of its web view module (SDK present only in part):
// the build's switches, as suit the carrier app (no contacts, no pruning of the app's own jobs).
package org.fenberex.dialmyapp.webview;

public final class BuildConfig {
    public static final boolean SHOULD_REPLACE_ICON = false;
    public static final boolean CAN_PRUNE_WORK = false;
    public static final boolean SHOULD_CATCH_EXCEPTION = false;
    public static final boolean SHOULD_PLAY_DEFAULT_SOUND = false;
    public static final boolean SHOULD_PLAY_DEFAULT_SOUND_TWICE = false;
    public static final boolean SHOW_REJECT_BUTTON = true;
    public static final boolean CAN_USE_NOTIFICATION_LISTENER = false;
    public static final boolean USE_MODERN_PAGE = false;
    public static final boolean SHOULD_SHOW_PROFILE_FIRST_LAUNCH = true;
    public static final boolean ASK_CONTACTS_PERMISSIONS = false;
    public static final boolean ASK_PHONE_PERMISSIONS = true;
    public static final boolean ASK_PHONE_CALL_LOG_PERMISSIONS = true;
    public static final boolean ASK_SMS_PERMISSIONS = false;

    private BuildConfig() {
    }
}

/*
 * Supplies the content of each large card: an icon drawable id, string ids for the title,
 * description and button label, and the Intent its action starts. The adapter binds the four ids
 * into the card views and passes the constant itself to ActionButtonClicked.clicked. APN, ROAMING
 * and MOBILE_NETWORK open TutorialActivity with a Steps name, while WIFI and AIRPLANE_MODE open
 * system settings screens.
 */
package br.com.torlalin.troubleshooting.activities.enums;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.StringRes;

import br.com.torlalin.troubleshooting.R;
import br.com.torlalin.troubleshooting.tutorial.Steps;
import br.com.torlalin.troubleshooting.tutorial.TutorialActivity;

public enum EnumConfigLargeCard {

    /**
     * The icon and title ids here match this card's dark icon and non-DONE title in
     * EnumConfigSmallCard, so a card keeps its icon and heading whether it is shown large or
     * small.
     */
    APN {
        @Override
        public int getIcon() {
            return R.drawable.ic_apn;
        }

        @Override
        public int getTitle() {
            return R.string.main_screen_apn_error_title;
        }

        // Without @Override these still implement the abstract getDescription and getButtonTitle,
        // since the signatures match.
        public int getDescription() {
            return R.string.main_screen_description_apn_problem;
        }

        public int getButtonTitle() {
            // APN and MOBILE_NETWORK share this button label; the other cards have their own.
            return R.string.main_screen_button_title;
        }

        @Override
        public Intent getIntent(Context context, @StringRes int dialogMessageRes) {
            // An explicit Intent for TutorialActivity; the Steps constant travels as its name()
            // string, so renaming that constant changes the extra's value.
            Intent it = new Intent(context, TutorialActivity.class);
            it.putExtra("tutorial.bundle", Steps.APN.name());
            // The message id is stored as an int extra, unchanged from the argument.
            it.putExtra("dialog.message", dialogMessageRes);
            return it;
        }
    },
    WIFI {
        @Override
        public int getIcon() {
            return R.drawable.ic_wifi;
        }

        @Override
        public int getTitle() {
            return R.string.main_screen_wifi_error_title;
        }

        @Override
        public int getDescription() {
            return R.string.main_screen_description_wifi_problem;
        }

        @Override
        public int getButtonTitle() {
            return R.string.main_screen_button_title_wifi;
        }

        // Opens the system Wi-Fi settings. The context and dialogMessageRes arguments are ignored.
        @Override
        public Intent getIntent(Context context, @StringRes int dialogMessageRes) {
            return new Intent(Settings.ACTION_WIFI_SETTINGS);
        }
    },
    ROAMING {
        @Override
        public int getIcon() {
            return R.drawable.roaming;
        }

        @Override
        public int getTitle() {
            return R.string.main_screen_roaming_error_title;
        }

        @Override
        public int getDescription() {
            return R.string.main_screen_description_roaming_problem;
        }

        @Override
        public int getButtonTitle() {
            return R.string.main_screen_button_title_roaming;
        }

        @Override
        public Intent getIntent(Context context, @StringRes int dialogMessageRes) {
            // Same extras as APN, carrying the ROAMING tutorial steps.
            Intent it = new Intent(context, TutorialActivity.class);
            it.putExtra("tutorial.bundle", Steps.ROAMING.name());
            it.putExtra("dialog.message", dialogMessageRes);
            return it;
        }
    },
    MOBILE_NETWORK {
        @Override
        public int getIcon() {
            return R.drawable.mobile_network;
        }

        @Override
        public int getTitle() {
            return R.string.main_screen_mobile_network_error_title;
        }

        @Override
        public int getDescription() {
            return R.string.main_screen_description_network_problem;
        }

        @Override
        public int getButtonTitle() {
            return R.string.main_screen_button_title;
        }

        @Override
        public Intent getIntent(Context context, @StringRes int dialogMessageRes) {
            // Same extras as APN, carrying the MOBILE_NETWORK tutorial steps.
            Intent it = new Intent(context, TutorialActivity.class);
            it.putExtra("tutorial.bundle", Steps.MOBILE_NETWORK.name());
            it.putExtra("dialog.message", dialogMessageRes);
            return it;
        }
    },
    AIRPLANE_MODE{
        @Override
        public int getIcon() {
            return R.drawable.ic_airplane;
        }

        @Override
        public int getTitle() {
            return R.string.main_screen_airplane_mode_error_title;
        }

        @Override
        public int getDescription() {
            return R.string.main_screen_description_airplane_mode_problem;
        }

        @Override
        public int getButtonTitle() {
            return R.string.main_screen_button_title_airplane_mode;
        }

        // Opens the system airplane mode settings. The context and dialogMessageRes arguments are
        // ignored.
        @Override
        public Intent getIntent(Context context, @StringRes int dialogMessageRes) {
            return new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
        }
    };

    /**
     * Drawable id for the card's icon, which the adapter sets with setImageResource.
     */
    public abstract int getIcon();

    /**
     * String ids for the heading, body and button text, which the adapter sets with
     * TextView.setText.
     */
    public abstract int getTitle();

    public abstract int getDescription();

    public abstract int getButtonTitle();

    /**
     * Tutorial cards put the Steps name under "tutorial.bundle" and the dialog message id under
     * "dialog.message". Settings cards return a bare settings action.
     */
    public abstract Intent getIntent(Context context, @StringRes int dialogMessageRes);
}

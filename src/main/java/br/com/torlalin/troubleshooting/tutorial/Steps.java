/*
 * Each constant describes one troubleshooting tutorial: icon, title, GIF and button labels as
 * resource ids, the step texts read from a string array through the application context, and the
 * settings action to open. TutorialActivity receives a constant's name in an intent extra and
 * resolves it with valueOf. TutorialAdapter then turns getSteps into one pager page per entry. All
 * three constants share the same button labels and the same Settings.ACTION_SETTINGS action.
 */
package br.com.torlalin.troubleshooting.tutorial;

import android.provider.Settings;

import androidx.annotation.StringRes;

import br.com.torlalin.troubleshooting.R;
import br.com.torlalin.troubleshooting.TroubleshootingContext;

import java.util.Arrays;
import java.util.List;

/**
 * Constant names are part of the contract, because TutorialActivity passes the raw extra string to
 * Steps.valueOf. Renaming a constant breaks any sender that still uses the old name, and a name
 * that matches no constant throws IllegalArgumentException.
 */
public enum Steps {
    APN {
        @Override
        public int getIcon() {
            return R.drawable.ic_apn;
        }

        @Override
        public int getTitle() {
            return R.string.tutorial_apn_error_title;
        }

        @Override
        public int getGif() {
            return R.drawable.gif_apn;
        }

        // The array is read again on every call, so TroubleshootingContext must already hold the
        // app context. Arrays.asList returns a fixed-size list, so callers cannot add or remove
        // steps.
        @Override
        public List<String> getSteps() {
            //aparentemente, getting resource from enum is anti-pattern
            return Arrays.asList(TroubleshootingContext.getAppContext().getResources().getStringArray(R.array.steps_apn));
        }

        @Override
        public int getPositiveTitleButton() {
            return R.string.tutorial_button_go_to_settings;
        }

        @Override
        public int getPostponeTitleButton() {
            return R.string.tutorial_postpone_button;
        }

        // The returned string is an Intent action, which TutorialActivity turns into new
        // Intent(action) when the user taps the settings button.
        @Override
        public String goToSystemSettings() {
            return Settings.ACTION_SETTINGS;
        }
    },
    ROAMING {
        @Override
        public int getIcon() {
            return R.drawable.roaming;
        }

        @Override
        public int getTitle() {
            return R.string.tutorial_roaming_error_title;
        }

        @Override
        public int getGif() {
            return R.drawable.gif_roaming;
        }

        @Override
        public List<String> getSteps() {
            //aparentemente, getting resource from enum is anti-pattern
            return Arrays.asList(TroubleshootingContext.getAppContext().getResources().getStringArray(R.array.steps_roaming));
        }

        @Override
        public int getPositiveTitleButton() {
            return R.string.tutorial_button_go_to_settings;
        }

        @Override
        public int getPostponeTitleButton() {
            return R.string.tutorial_postpone_button;
        }

        @Override
        public String goToSystemSettings() {
            return Settings.ACTION_SETTINGS;
        }
    },
    MOBILE_NETWORK {
        @Override
        public int getIcon() {
            return R.drawable.mobile_network;
        }

        @Override
        public int getTitle() {
            return R.string.tutorial_mobile_network_error_title;
        }

        @Override
        public int getGif() {
            return R.drawable.gif_mobile_network;
        }

        @Override
        public List<String> getSteps() {
            //aparentemente, getting resource from enum is anti-pattern
            return Arrays.asList(TroubleshootingContext.getAppContext().getResources().getStringArray(R.array.steps_mobile_network));
        }

        @Override
        public int getPositiveTitleButton() {
            return R.string.tutorial_button_go_to_settings;
        }

        @Override
        public int getPostponeTitleButton() {
            return R.string.tutorial_postpone_button;
        }

        @Override
        public String goToSystemSettings() {
            return Settings.ACTION_SETTINGS;
        }
    };

    /**
     * Drawable id that TutorialActivity draws to the left of the error title.
     */
    public abstract int getIcon();

    public abstract int getTitle();

    /**
     * Drawable id handed to GIF.animate for the animated illustration above the carousel.
     */
    public abstract int getGif();

    /**
     * it should return a list of strings
     * in order to separate the steps for the
     * carousel of tutorial.
     *
     * @return list with items to be added on {@link androidx.viewpager.widget.ViewPager}
     */
    public abstract List<String> getSteps();

    /**
     * Label for the button that opens system settings.
     */
    @StringRes
    public abstract int getPositiveTitleButton();

    /**
     * Label for the button that simply closes the tutorial.
     */
    @StringRes
    public abstract int getPostponeTitleButton();

    /**
     * Must be a valid Intent action, since it is used directly as the Intent constructor argument.
     */
    public abstract String goToSystemSettings();
}

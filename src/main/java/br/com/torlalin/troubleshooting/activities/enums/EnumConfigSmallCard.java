/*
 * Supplies the content of each small status card: a light and a dark icon drawable id, and a title
 * string id chosen by status. The adapter shows the light icon for a BLOCKED card and the dark one
 * otherwise, and passes the same status to getCardTitle. Each constant must cover the same checks
 * as EnumCardsSelfHealingActivity, which maps to it by name.
 */
package br.com.torlalin.troubleshooting.activities.enums;

import br.com.torlalin.troubleshooting.R;
import br.com.torlalin.troubleshooting.validation.ValidationResult;

public enum EnumConfigSmallCard {

    APN {
        @Override
        public int getLightIcon() {
            return R.drawable.ic_apn_white;
        }

        @Override
        public int getDarkIcon() {
            return R.drawable.ic_apn;
        }

        @Override
        public int getCardTitle(ValidationResult.ValidationStatus validationStatus) {
            // DONE picks the done title. Every other status, BLOCKED and ANALYZING included, gets
            // the error title, which is the same id the large card uses as its heading. A null
            // status makes the switch throw NullPointerException.
            switch (validationStatus) {
                case DONE:
                    return R.string.main_screen_apn_done_title;
                default:
                    return R.string.main_screen_apn_error_title;
            }
        }
    },
    WIFI {
        @Override
        public int getLightIcon() {
            return R.drawable.ic_wifi_white;
        }

        @Override
        public int getDarkIcon() {
            return R.drawable.ic_wifi;
        }

        @Override
        public int getCardTitle(ValidationResult.ValidationStatus validationStatus) {
            // Same rule as APN: only DONE changes the title.
            switch (validationStatus) {
                case DONE:
                    return R.string.main_screen_wifi_done_title;
                default:
                    return R.string.main_screen_wifi_error_title;
            }
        }
    },
    ROAMING {
        @Override
        public int getLightIcon() {
            return R.drawable.ic_roaming_white;
        }

        @Override
        public int getDarkIcon() {
            return R.drawable.roaming;
        }

        @Override
        public int getCardTitle(ValidationResult.ValidationStatus validationStatus) {
            switch (validationStatus) {
                case DONE:
                    return R.string.main_screen_roaming_done_title;
                default:
                    return R.string.main_screen_roaming_error_title;
            }
        }
    },
    MOBILE_NETWORK {
        @Override
        public int getLightIcon() {
            return R.drawable.ic_network_white;
        }

        @Override
        public int getDarkIcon() {
            return R.drawable.mobile_network;
        }

        @Override
        public int getCardTitle(ValidationResult.ValidationStatus validationStatus) {
            switch (validationStatus) {
                case DONE:
                    return R.string.main_screen_mobile_network_done_title;
                default:
                    return R.string.main_screen_mobile_network_error_title;
            }
        }
    },
    AIRPLANE_MODE{
        @Override
        public int getLightIcon() {
            return R.drawable.icon_plane_white;
        }

        @Override
        public int getDarkIcon() {
            return R.drawable.ic_airplane;
        }

        @Override
        public int getCardTitle(ValidationResult.ValidationStatus validationStatus) {
            switch (validationStatus) {
                case DONE:
                    return R.string.main_screen_airplane_mode_done_title;
                default:
                    return R.string.main_screen_airplane_mode_error_title;
            }
        }
    };

    /**
     * The light icon is drawn on a BLOCKED card; the dark icons are the same ids the large cards
     * use.
     */
    public abstract int getLightIcon();

    public abstract int getDarkIcon();

    /**
     * Returns a string id, which the adapter sets as the card label.
     */
    public abstract int getCardTitle(ValidationResult.ValidationStatus validationStatus);
}

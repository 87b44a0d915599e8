/*
 * Pairs a check's code with its outcome. Each status constant carries the Android resource IDs
 * used to draw that outcome: background drawable, right-hand icon and text color. Adding a status
 * therefore means implementing all three methods.
 */
package br.com.torlalin.troubleshooting.validation;

import br.com.torlalin.troubleshooting.R;

public class ValidationResult {

    private ValidationStatus validationStatus;

    private ValidationCode validationCode;

    /**
     * AIRPLANE_MODE, MOBILE_DATA and ROAMING are the codes SelfHealingValidationChain can re-run,
     * and WiFiValidation writes WIFI.
     */
    public enum ValidationCode {
        APN, AIRPLANE_MODE, MOBILE_DATA, ROAMING, WIFI, LIMITED_CONNECTION;
    }

    public enum ValidationStatus {
        /**
         * Recorded for a passing check on a full run.
         */
        OK {
            @Override
            public int getBackgroundDrawable() {
                return R.drawable.shape_rounded_white;
            }

            @Override
            public int getRightIcon() {
                return R.drawable.ic_check_verde_troubleshooting;
            }

            @Override
            public int fontColor() {
                return R.color.white;
            }
        },
        /**
         * Recorded for a failing check; a full run passes its list to
         * ParserValidationResult.filterBy with this status.
         */
        BLOCKED {
            @Override
            public int getBackgroundDrawable() {
                return R.drawable.shape_rounded_white_translucent_80;
            }

            @Override
            public int getRightIcon() {
                return R.drawable.ic_blocked;
            }

            @Override
            public int fontColor() {
                return R.color.white;
            }

        },
        ANALYZING {
            @Override
            public int getBackgroundDrawable() {
                return R.drawable.shape_rounded_white_translucent_60;
            }

            @Override
            public int getRightIcon() {
                return R.drawable.load;
            }

            @Override
            public int fontColor() {
                return R.color.color_gray_outer_space;
            }
        },
        /**
         * Stands in for OK when the revalidation flag is set. It shares OK's background but has
         * its own icon and gray text, and mergeList carries these entries over from the last
         * blocked diagnostic.
         */
        DONE {
            @Override
            public int getBackgroundDrawable() {
                return R.drawable.shape_rounded_white;
            }

            @Override
            public int getRightIcon() {
                return R.drawable.ic_done;
            }

            @Override
            public int fontColor() {
                return R.color.color_gray_outer_space;
            }
        };

        /**
         * fontColor returns an R.color ID.
         */
        public abstract int getBackgroundDrawable();

        /**
         * Returns an R.drawable ID.
         */
        public abstract int getRightIcon();

        public abstract int fontColor();
    }

    /**
     * Neither argument is checked, and the fields have no setters, so a result is fixed once
     * created.
     */
    public ValidationResult(ValidationCode code, ValidationStatus status) {
        this.validationCode = code;
        this.validationStatus = status;
    }

    public ValidationCode getValidationCode() {
        return this.validationCode;
    }

    public ValidationStatus getValidationStatus() {
        return this.validationStatus;
    }

}

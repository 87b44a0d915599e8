/*
 * Holds a package charge on the bill: its total price and an optional list of per-line entries.
 * Each entry has a number, description, price, date, amount, recurrence flag and voice package
 * type.
 */
package br.com.torlalin.cleanversion.bill.v4.model;

import java.util.List;

public class BillDetailPackage {
    private Float price;
    private List<BillDetailPackageInfo> details;

    public Float getPrice() {
        return price;
    }

    public List<BillDetailPackageInfo> getDetails() {
        return details;
    }

    /**
     * Returns false for both a null and an empty details list, so callers need no separate null
     * check.
     */
    public boolean hasDetails() {
        return this.details != null && !this.details.isEmpty();
    }

    public static class BillDetailPackageInfo {
        private String msisdn;
        private String description;
        private Float price;
        private String date;
        private Float amount;
        private Boolean recurrent;
        private VoicePackageType type;

        public String getMsisdn() {
            return msisdn;
        }

        public String getDescription() {
            return description;
        }

        public Float getPrice() {
            return price;
        }

        public String getDate() {
            return date;
        }

        public Float getAmount() {
            return amount;
        }

        /**
         * A null recurrent value maps to false, so the result is never null.
         */
        public Boolean isRecurrent() {
            return recurrent != null && recurrent.equals(true);
        }

        public VoicePackageType getType() {
            return type;
        }
    }
}

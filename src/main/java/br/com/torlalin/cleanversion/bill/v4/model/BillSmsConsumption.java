/*
 * Model of a bill's SMS usage for one billing cycle. Each line entry has a message total, a
 * description, detail rows and package rows. packagesWithMsisdn flattens the package rows of every
 * entry into one list and writes each entry's msisdn into its packages along the way, so each
 * package row knows its line.
 */
package br.com.torlalin.cleanversion.bill.v4.model;

import br.com.torlalin.cleanversion.bill.v4.holder.BillRowConsumption;

import java.util.ArrayList;
import java.util.List;

/**
 * Data model created to hold the information of the SMS consumption
 */
public class BillSmsConsumption {

    private String cycleStart;
    private String cycleEnd;
    private List<BillSmsDataEntry> data;

    public static class BillSmsDataEntry implements BillRowConsumption {
        private String msisdn;
        private Integer total;
        private String description;
        private List<BillSmsDataEntryDetails> details;
        private List<BillSmsDataEntryDetails> packages;

        @Override
        public String getMsisdn() {
            return msisdn;
        }

        public void setMsisdn(String msisdn) {
            this.msisdn = msisdn;
        }

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        @Override
        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        @Override
        public String getTotalFormatted() {
            // Builds text such as 12 SMS from the total; a null total throws a
            // NullPointerException here.
            return this.getTotal().toString().concat(" ").concat("SMS");
        }

        public List<BillSmsDataEntryDetails> getDetails() {
            return details;
        }

        public List<BillSmsDataEntryDetails> getPackages() {
            return packages;
        }

    }

    public static class BillSmsDataEntryDetails {
        private String date;
        /**
         * Primitive fields keep 0 and false when the JSON omits them.
         */
        private float price;
        private String quantity;
        private String description;
        private String msisdn;
        private boolean recurring;

        public float getPrice() {
            return price;
        }

        public String getDate() {
            return date;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getMsisdn() {
            return msisdn;
        }

        public void setMsisdn(String msisdn) {
            this.msisdn = msisdn;
        }

        public boolean isRecurring() {
            return recurring;
        }

        /**
         * Parses quantity as a whole number. Null, or text such as 10 SMS or 2.5, gives 0 because
         * parseInt throws NumberFormatException for each of them.
         */
        public int getIntQuantity() {
            try {
                return Integer.parseInt(this.quantity);
            } catch (NumberFormatException ignored) {
                return 0;
            }
        }
    }

    public List<BillSmsDataEntry> getData() {
        // Creates and stores an empty list when the JSON had no data array, so callers never get
        // null.
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        return data;
    }

    public String getCycleStart() {
        return cycleStart;
    }

    public String getCycleEnd() {
        return cycleEnd;
    }

    public List<BillSmsDataEntryDetails> packagesWithMsisdn() {
        List<BillSmsDataEntryDetails> packages = new ArrayList<>();
        // Unlike getData, this leaves data null when it is missing.
        if (this.data == null) {
            return packages;
        }
        for (BillSmsDataEntry entry : this.data) {
            List<BillSmsDataEntryDetails> packagesOfEntry = entry.getPackages();
            if (packagesOfEntry == null) {
                continue;
            }
            for (BillSmsDataEntryDetails pack : packagesOfEntry) {
                // Overwrites any msisdn already on the package row and changes the shared objects,
                // so the entry's getPackages list sees the same msisdn.
                pack.setMsisdn(entry.getMsisdn());
                packages.add(pack);
            }
        }
        return packages;
    }

}

package br.com.torlalin.cleanversion.bill.v4.model;

import java.util.List;

/**
 * Services charged on one bill and their total.
 */
public class BillServicesConsumption {

    private Float total;
    private List<BillServiceDataEntry> details;

    public Float getTotal() {
        return total;
    }

    public List<BillServiceDataEntry> getDetails() {
        return details;
    }

    /**
     * One service: its name, description, price, the line it was charged to, when, and the page
     * that tells more about it (may be empty).
     */
    public static class BillServiceDataEntry {
        private String msisdn;
        private String title;
        private String description;
        private String date;
        private Float price;
        private String url;

        public String getMsisdn() {
            return msisdn;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getDate() {
            return date;
        }

        public Float getPrice() {
            return price;
        }

        public String getUrl() {
            return url;
        }
    }
}

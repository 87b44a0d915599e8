/*
 * Gson-mapped model of a bill's internet usage: per-line data totals, purchased data packages with
 * their total, and per-app consumption. The list getters replace a missing JSON array with an
 * empty list and store it in the object, so later calls and caller additions see the same list.
 */
package br.com.torlalin.cleanversion.bill.v4.model;

import br.com.torlalin.cleanversion.bill.v4.holder.BillRowConsumption;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Data model created to hold the information of the internet consumption
 */
public class BillInternetConsumption {

    /**
     * Gson matches the JSON key data, not the field name, so the field can be renamed without
     * changing parsing.
     */
    @SerializedName("data")
    private List<BillInternetDataEntry> lines;

    @SerializedName("packages")
    private List<BillInternetPackageDetail> packages;

    @SerializedName("packageTotal")
    private Float packageTotal;

    @SerializedName("apps")
    private List<BillInternetApp> apps;


    public List<BillInternetDataEntry> getLines() {
        if (lines == null) {
            this.lines = new ArrayList<>();
        }
        return lines;
    }

    public List<BillInternetPackageDetail> getPackages() {
        if (packages == null) {
            this.packages = new ArrayList<>();
        }
        return packages;
    }

    public List<BillInternetApp> getApps() {
        if (apps == null) {
            this.apps = new ArrayList<>();
        }
        return apps;
    }

    public Float getPackageTotal() {
        return packageTotal;
    }

    /**
     * Unlike getPackages, this check does not create the list. For a missing array it returns
     * false whether or not getPackages has been called, since any created list is empty.
     */
    public boolean hasPackages() {
        return packages != null && packages.size() > 0;
    }

    public class BillInternetDataEntry implements BillRowConsumption {

        private String msisdn;
        private String description;
        private String total;

        @Override
        public String getMsisdn() {
            return msisdn;
        }

        public String getTotal() {
            return total;
        }

        @Override
        public String getDescription() {
            return description;
        }

        /**
         * Returns the server's total string unchanged, with no unit or formatting added.
         */
        @Override
        public String getTotalFormatted() {
            return this.total;
        }
    }

    public class BillInternetPackageDetail {

        private String date;
        private String formattedQuantity;
        private boolean recurring;
        private Float price;

        public String getDate() {
            return date;
        }

        public String getFormattedQuantity() {
            return formattedQuantity;
        }

        public Float getPrice() {
            return price;
        }

        public boolean isRecurring() {
            return recurring;
        }
    }

    public class BillInternetApp {
        @SerializedName("appName")
        private String name;
        @SerializedName("appImage")
        private String imgUrl;
        @SerializedName("absoluteConsumption")
        private String formattedQuantity;
        @SerializedName("relativeConsumption")
        private Float percentage;

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getFormattedQuantity() {
            // A missing absolute consumption is shown as 0KB. The percentage has no such default
            // and can be null.
            return formattedQuantity == null ? "0KB" : formattedQuantity;
        }

        public Float getPercentage() {
            return percentage;
        }
    }
}

/*
 * Summary of one bill for the home screen: an identifier and six plan sections (plan, voice,
 * internet, SMS, others, services). Each section has a total, item rows and a details flag.
 * Amounts are formatted as positive values through PriceUtils, and a missing section or item value
 * formats as zero.
 */
package br.com.torlalin.cleanversion.bill.v4.model;

import br.com.torlalin.cleanversion.bill.viewutils.PriceUtils;

import java.util.List;

public class HomeBill {

    private String billId;
    private BillPlan plan;
    private BillPlan voice;
    private BillPlan internet;
    private BillPlan sms;
    private BillPlan others;
    private BillPlan services;

    public String getBillId() {
        return billId;
    }

    public BillPlan getPlan() {
        return plan;
    }

    public BillPlan getVoice() {
        return voice;
    }

    public BillPlan getInternet() {
        return internet;
    }

    public BillPlan getSms() {
        return sms;
    }

    public BillPlan getOthers() {
        return others;
    }

    public BillPlan getServices() {
        return services;
    }

    public class BillPlan {
        private Float total;
        private List<BillPlanItem> items;
        private Boolean canViewDetails;

        public Float getTotal() {
            return total;
        }

        public List<BillPlanItem> getItems() {
            return items;
        }

        /**
         * Returns the boxed Boolean as it is, so it is null when the server omitted the flag;
         * unboxing that null in a condition throws.
         */
        public Boolean canViewDetails() {
            return canViewDetails;
        }

        public class BillPlanItem {
            private String title;
            private int status;
            private Float value;
            private String description;

            public String getTitle() {
                return title;
            }

            public int getStatus() {
                return status;
            }

            public Float getValue() {
                return value;
            }

            public String getDescription() {
                return description;
            }

            /**
             * Drops the sign, so a credit of -5.0 and a charge of 5.0 format the same.
             */
            public String getAbsoluteValueFormated() {
                if (this.value == null) {
                    return PriceUtils.formatValueToText(0.0F);
                }
                return PriceUtils.formatValueToText(Math.abs(this.value));
            }
        }
    }

    public String getPriceFormatted(BillPlan bill) {
        return getPrice(bill);
    }

    private String getPrice(BillPlan bill) {
        if (bill == null) {
            return PriceUtils.formatValueToText(0.0F);
        }
        // A section that exists but has no total throws a NullPointerException when its total is
        // unboxed for Math.abs.
        return PriceUtils.formatValueToText(Math.abs(bill.getTotal()));
    }
}

/*
 * Gson model of plan settings: a list of consumption descriptions plus boolean feature switches
 * for the plan screens. It is Serializable, so it can travel in intents or bundles as a single
 * object.
 */
package br.com.torlalin.cleanversion.plan.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlanSettings implements Serializable {

    /**
     * Without SerializedName, Gson matches the JSON key to the field name itself, as for faq and
     * invoice.
     */
    private List<ConsumptionDescription> consumptions;
    /**
     * Annotated fields map snake_case JSON keys. Any switch missing from the JSON stays at the
     * Java default of false, which reads as inactive.
     */
    @SerializedName("extra_packages")
    private boolean extraPackages;
    @SerializedName("automatic_debit")
    private boolean automaticDebit;
    private boolean faq;
    @SerializedName("recharge_balance")
    private boolean rechargeBalance;
    @SerializedName("bill_payment")
    private boolean billPayment;
    @SerializedName("plan_exchange")
    private boolean planExchange;
    @SerializedName("appboy_inbox")
    private boolean appboyInbox;
    @SerializedName("e_bill")
    private boolean eBill;
    private boolean invoice;
    @SerializedName("change_payment_date")
    private boolean changePaymentDate;

    public List<ConsumptionDescription> getConsumptions() {
        return consumptions;
    }

    public boolean isExtraPackagesActive() {
        return extraPackages;
    }

    public boolean isAutomaticDebitActive() {
        return automaticDebit;
    }

    public boolean isFaqActive() {
        return faq;
    }

    public boolean isRechargeBalanceActive() {
        return rechargeBalance;
    }

    public boolean isInvoiceActive() {
        return invoice;
    }

    public boolean isPlanExchangeActive() {
        return planExchange;
    }

    public boolean isAppboyInboxActive() {
        return appboyInbox;
    }

    public boolean iseBillActive() {
        return eBill;
    }

    public boolean isChangePaymentDateActive() {
        return changePaymentDate;
    }

    public boolean isBillPaymentActive() {
        return billPayment;
    }

    /**
     * Also Serializable, since each settings object carries a list of these.
     */
    public class ConsumptionDescription implements Serializable {

        public String type;
        public String content;

    }

}

/*
 * A serializable snapshot of a suspended account's last bill, read through getters. It adds two
 * derived checks that decide whether the reactivation flow can run. Object fields start null and
 * the flags start at their defaults; only mockedValue sets values here.
 */
package br.com.torlalin.cleanversion.trustfulreactivation.notification;

import br.com.torlalin.cleanversion.bill.chart.ChartPointStatus;
import br.com.torlalin.cleanversion.bill.model.PaymentMethodStatusEnum;

import java.io.Serializable;

public class TrustfulReactivationInfo implements Serializable {
    /**
     * New instances start not suspended and eligible; mockedValue leaves eligible at true.
     */
    private boolean suspended  = false,
                    eligible = true;

    private String  lastBillId,
                    lastBillBarCode,
                    lastBillEmail;

    private Long    lastBillDueDate,
                    lastBillCycleStart,
                    lastBillCycleEnd,
                    lastBillPaymentDate;

    private Float   lastBillTotalValue;

    private PaymentMethodStatusEnum lastBillPaymentMethod;

    private ChartPointStatus lastBillPaymentStatus;

    private boolean lastBillAutomaticDebitEnabled = false;

    public boolean isSuspended() {
        return suspended;
    }

    public boolean isEligible() {
        return eligible;
    }

    public String getLastBillId() {
        return lastBillId;
    }

    public Long getLastBillDueDate() {
        return lastBillDueDate;
    }

    public Long getLastBillCycleStart() {
        return lastBillCycleStart;
    }

    public Long getLastBillCycleEnd() {
        return lastBillCycleEnd;
    }

    public Float getLastBillTotalValue() {
        return lastBillTotalValue;
    }

    public String getLastBillBarCode() {
        return lastBillBarCode;
    }

    public boolean isLastBillAutomaticDebitEnabled() {
        return lastBillAutomaticDebitEnabled;
    }

    public ChartPointStatus getLastBillPaymentStatus() {
        return lastBillPaymentStatus;
    }

    public Long getLastBillPaymentDate() {
        return lastBillPaymentDate;
    }

    public String getLastBillEmail() {
        return lastBillEmail;
    }

    public PaymentMethodStatusEnum getLastBillPaymentMethod() {
        return lastBillPaymentMethod;
    }

    /**
     * True only for a suspended account that is missing the bill id or the bar code. For example,
     * a suspended account with a null bar code gives true, and any account that is not suspended
     * gives false.
     */
    public boolean isWaitingReactivation() {
        return suspended && (lastBillId == null || lastBillBarCode == null);
    }

    /**
     * True for a suspended account holding both the bill id and the bar code. Among suspended
     * accounts, it is the exact opposite of isWaitingReactivation.
     */
    public boolean trustfulFlowEnabled() {
        return isSuspended() && !isWaitingReactivation();
    }

    /**
     * Builds a fixed sample that is suspended and has both id and bar code set, so
     * isWaitingReactivation is false and trustfulFlowEnabled is true. The email stays null and the
     * payment date copies the due date.
     */
    public static TrustfulReactivationInfo mockedValue() {
        TrustfulReactivationInfo trustfulReactivationInfo = new TrustfulReactivationInfo();
        trustfulReactivationInfo.suspended = true;
        trustfulReactivationInfo.lastBillId = "2018-08-7615006210";
        trustfulReactivationInfo.lastBillCycleStart = 1530414000000L;
        trustfulReactivationInfo.lastBillDueDate = 1535166000000L;
        trustfulReactivationInfo.lastBillCycleEnd = 1533006000000L;
        trustfulReactivationInfo.lastBillTotalValue = 15.00f;
        trustfulReactivationInfo.lastBillBarCode = "84820000000-0 15000089999-5 99699999805-8 91812803865-9";
        trustfulReactivationInfo.lastBillAutomaticDebitEnabled = false;
        trustfulReactivationInfo.lastBillPaymentStatus = ChartPointStatus.OVERDUE;
        trustfulReactivationInfo.lastBillPaymentDate = trustfulReactivationInfo.lastBillDueDate;
        trustfulReactivationInfo.lastBillPaymentMethod = PaymentMethodStatusEnum.BANKSLIP;
        return trustfulReactivationInfo;
    }
}

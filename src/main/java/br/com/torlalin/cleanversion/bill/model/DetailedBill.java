/*
 * Holds one bill's id, dates, value, barcode, status and payment method, built from an API bill,
 * from reactivation info, or through setters. Dates are epoch-millisecond Longs, compared with the
 * device clock in the default calendar. Both mapping constructors reduce status to PENDING,
 * OVERDUE or PAID, and anything unrecognised becomes PAID. A flag records whether the second copy
 * dialog should still appear on startup.
 */
package br.com.torlalin.cleanversion.bill.model;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.bill.chart.ChartPointStatus;
import br.com.torlalin.cleanversion.bill.v3.model.Bill;
import br.com.torlalin.cleanversion.bill.v4.model.HomeBill;
import br.com.torlalin.cleanversion.trustfulreactivation.notification.TrustfulReactivationInfo;
import br.com.torlalin.cleanversion.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class DetailedBill {

    private String id;
    /**
     * Epoch milliseconds, as passed to new Date in the date helpers; the payment date and cycle
     * fields use the same unit.
     */
    private Long dueDate;
    private Long paymentDate;
    private Long cycleStart;
    private Long cycleEnd;
    private Float totalValue;
    private String barCode;
    private ChartPointStatus paymentStatus;
    private HomeBill homeBillData;
    private Payment payment;
    private PaymentMethodStatusEnum paymentMethod;
    private String email;
    /**
     * Starts false; shouldDisplaySecondBillDialog(true) raises it and secondBillAlreadyDisplayed
     * clears it.
     */
    private boolean showSecondBillDialog = false;
    private Origin secondBillCopyOrigin = null;

    public DetailedBill() {
    }

    /**
     * bill.getCycle() must be non-null. Payment date, email and method stay unset here, so
     * getPaymentMethod reports BANKSLIP.
     */
    public DetailedBill(Bill bill) {
        this.id = bill.getId();
        this.dueDate = bill.getDueDate();
        this.cycleStart = bill.getCycle().getStart();
        this.cycleEnd = bill.getCycle().getEnd();
        this.totalValue = bill.getTotalValue();
        this.barCode = bill.getBarCode();
        // Status is matched by exact enum name: "OVERDUE" maps to OVERDUE, while null or a
        // lowercase "pending" falls through to PAID.
        if (ChartPointStatus.PENDING.name().equals(bill.getPaymentStatus())) {
            this.setPaymentStatus(ChartPointStatus.PENDING);
        } else if (ChartPointStatus.OVERDUE.name().equals(bill.getPaymentStatus())) {
            this.setPaymentStatus(ChartPointStatus.OVERDUE);
        } else {
            this.setPaymentStatus(ChartPointStatus.PAID);
        }
        this.payment = bill.getPayment();
    }

    public DetailedBill(TrustfulReactivationInfo trustInfoProfile) {
        this.id = trustInfoProfile.getLastBillId();
        this.dueDate = trustInfoProfile.getLastBillDueDate();
        this.cycleStart = trustInfoProfile.getLastBillCycleStart();
        this.cycleEnd = trustInfoProfile.getLastBillCycleEnd();
        this.totalValue = trustInfoProfile.getLastBillTotalValue();
        this.barCode = trustInfoProfile.getLastBillBarCode();
        this.paymentDate = trustInfoProfile.getLastBillPaymentDate();
        this.email = trustInfoProfile.getLastBillEmail();
        this.paymentMethod = trustInfoProfile.getLastBillPaymentMethod();
        // Compared as enum values, so a null status from the reactivation info becomes PAID.
        if (trustInfoProfile.getLastBillPaymentStatus() == ChartPointStatus.PENDING) {
            this.setPaymentStatus(ChartPointStatus.PENDING);
        } else if (trustInfoProfile.getLastBillPaymentStatus() == ChartPointStatus.OVERDUE) {
            this.setPaymentStatus(ChartPointStatus.OVERDUE);
        } else {
            this.setPaymentStatus(ChartPointStatus.PAID);
        }

    }

    /**
     * Placeholder bill with zero value, pending and due now; id, cycle and barcode stay null.
     */
    public static DetailedBill mockedValue() {
        DetailedBill detailedBill = new DetailedBill();
        detailedBill.setTotalValue(0f);
        detailedBill.setDueDate(new Date().getTime());
        detailedBill.setPaymentStatus(ChartPointStatus.PENDING);

        return detailedBill;
    }

    public String getId() {
        return id;
    }

    public Long getPaymentDate() {
        return paymentDate;
    }

    @NonNull
    public Long getDueDate() {
        return dueDate;
    }

    public Origin getSecondBillCopyOrigin() {
        return secondBillCopyOrigin;
    }

    public void setSecondBillCopyOrigin(Origin origin) {
        secondBillCopyOrigin = origin;
    }

    public DetailedBill setDueDate(Long dueDate) {
        this.dueDate = dueDate;
        return this;
    }

    public Float getTotalValue() {
        return totalValue;
    }

    public DetailedBill setTotalValue(Float totalValue) {
        this.totalValue = totalValue;
        return this;
    }

    public String getBarCode() {
        // A missing barcode reads as an empty string, so callers can filter or copy it without a
        // null check.
        return this.barCode == null ? "" : this.barCode;
    }

    @NonNull
    public ChartPointStatus getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(ChartPointStatus paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public Long getCycleStart() {
        return cycleStart;
    }

    public Long getCycleEnd() {
        return cycleEnd;
    }

    public HomeBill getHomeBillData() {
        return homeBillData;
    }

    public void setHomeBillData(HomeBill homeBillData) {
        this.homeBillData = homeBillData;
    }

    public boolean isAutomaticDebitEnabled() {
        if (paymentMethod == null)
            return false;
        // Only credit card or debit count as automatic; BANKSLIP and an unset method both give
        // false.
        return paymentMethod == PaymentMethodStatusEnum.CREDIT || paymentMethod == PaymentMethodStatusEnum.DEBIT;
    }

    public PaymentMethodStatusEnum getPaymentMethod() {
        // An unset method reads as BANKSLIP, so callers never receive null.
        return paymentMethod == null ? PaymentMethodStatusEnum.BANKSLIP : paymentMethod;
    }


    public String getEmail() {
        return email;
    }

    @Override
    public String toString() {
        // For example, 59.9 formats as "59.90" after the month-year text; String.format uses the
        // default locale, so the decimal separator may be a comma.
        return DateUtils.formatWholeMonthYear(dueDate) + " - R$ " + String.format("%.02f", totalValue);
    }

    public void setEmail(String email) {
        this.email = email;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setCycleStart(Long cycleStart) {
        this.cycleStart = cycleStart;
    }

    public void setCycleEnd(Long cycleEnd) {
        this.cycleEnd = cycleEnd;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setPaymentMethod(PaymentMethodStatusEnum paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPaymentDate(Long paymentDate) {
        this.paymentDate = paymentDate;
    }

    public boolean shouldDisplaySecondBillDialogOnStartup() {
        return showSecondBillDialog;
    }

    public void secondBillAlreadyDisplayed() {
        shouldDisplaySecondBillDialog(false);
    }

    public void shouldDisplaySecondBillDialog(boolean showSecondBillDialog) {
        this.showSecondBillDialog = showSecondBillDialog;
    }

    public Payment getPayment() {
        return payment;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    /**
     * Month and year must both match, so the same month of the previous year gives false; dueDate
     * must be non-null because it is unboxed.
     */
    public boolean isFromCurrentMonth() {
        Calendar dueDateAsCalendar = Calendar.getInstance();
        dueDateAsCalendar.setTime(new Date(dueDate));
        int dueDateMonth = dueDateAsCalendar.get(Calendar.MONTH);
        Calendar now = Calendar.getInstance();
        int currentMonth = now.get(Calendar.MONTH);
        return dueDateMonth == currentMonth
                && dueDateAsCalendar.get(Calendar.YEAR) == now.get(Calendar.YEAR);
    }

    public boolean isStillOpen() {
        long currentTime = (new Date()).getTime();
        long closingDay = closingDayTimestamp();

        // Strictly before the closing moment, so a bill is no longer open exactly at that
        // timestamp.
        return currentTime < closingDay;
    }

    /**
     * Closing is one day after cycle end at the same time of day; Calendar.add rolls over month
     * ends, so a cycle ending on the 31st of a 31-day month closes on the 1st of the next.
     * cycleEnd must be non-null.
     */
    public long closingDayTimestamp() {
        Calendar cycleEndCalendar = Calendar.getInstance();
        cycleEndCalendar.setTime(new Date(getCycleEnd()));
        cycleEndCalendar.add(Calendar.DATE, 1);
        return cycleEndCalendar.getTime().getTime();
    }

    public boolean isStillOpenForCurrentMonth() {
        // The null check comes first so short-circuiting stops isStillOpen from unboxing a missing
        // cycle end; the month test uses the due date, not the cycle end.
        return getCycleEnd() != null && isFromCurrentMonth() && isStillOpen();
    }

    public boolean isPending() {
        // Any status other than PAID, including null, counts as pending.
        return !ChartPointStatus.PAID.equals(paymentStatus);
    }

}

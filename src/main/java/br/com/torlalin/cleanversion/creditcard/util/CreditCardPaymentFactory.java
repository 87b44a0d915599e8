/*
 * Builds CreditCardPayment objects from three sources: a detailed bill, an XB negotiation and a
 * THAB payment. Each builder copies the due date, bar code, title id, value and payment code, and
 * tags the origin. Only the bill builder also copies automatic debit, cycle dates, payment status
 * and payment method.
 */
package br.com.torlalin.cleanversion.creditcard.util;

import br.com.torlalin.cleanversion.bill.chart.ChartPointStatus;
import br.com.torlalin.cleanversion.bill.model.DetailedBill;
import br.com.torlalin.cleanversion.bill.negotitation.models.NegotiatedCreditCardPaymentModel;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardPayment;
import br.com.torlalin.cleanversion.thab.model.ThabCreditCardPaymentModel;

public class CreditCardPaymentFactory {

    public static CreditCardPayment factorySummaryBill(DetailedBill detailedBill) {

        CreditCardPayment creditCardPayment = new CreditCardPayment();

        creditCardPayment.setAutomaticDebit(detailedBill.isAutomaticDebitEnabled());
        creditCardPayment.setCycleEnd(detailedBill.getCycleEnd());
        creditCardPayment.setCycleStart(detailedBill.getCycleStart());
        creditCardPayment.setTitleDueDate(detailedBill.getDueDate());

        // Status and origin are set only when the bill has a status. OVERDUE gets the overdue
        // label and any other status the open-bill label, while a null status leaves both unset.
        if(detailedBill.getPaymentStatus() != null) {
            creditCardPayment.setPaymentStatus(detailedBill.getPaymentStatus().name());
            if(detailedBill.getPaymentStatus() == ChartPointStatus.OVERDUE){
                creditCardPayment.setOrigin("Fatura em Atrasada");
            }else{
                creditCardPayment.setOrigin("Fatura em Aberto");
            }
        }
        creditCardPayment.setTitleBarCode(detailedBill.getBarCode());
        creditCardPayment.setTitleValue(detailedBill.getTotalValue());
        // name() is called with no null check here, so the bill must carry a payment method.
        creditCardPayment.setPaymentMethodStatus(detailedBill.getPaymentMethod().name());
        creditCardPayment.setTitleId(detailedBill.getId());

        // The payment code is copied only when a payment exists; otherwise it stays unset here.
        if (detailedBill.getPayment() != null) {
            creditCardPayment.setPaymentCode(detailedBill.getPayment().getCode());
        }

        return creditCardPayment;
    }

    public static CreditCardPayment factoryCreditCardPaymentForXB(NegotiatedCreditCardPaymentModel payment) {

        CreditCardPayment creditCardPayment = new CreditCardPayment();

        creditCardPayment.setTitleDueDate(payment.getDate());
        creditCardPayment.setTitleBarCode(payment.getBarCode());
        creditCardPayment.setTitleId(payment.getTitleId());
        creditCardPayment.setTitleValue(payment.getValue());
        creditCardPayment.setPaymentCode(payment.getPaymentCode());
        // The origin is the fixed tag XB, and automatic debit, cycle dates and statuses are left
        // unset.
        creditCardPayment.setOrigin("XB");

        return creditCardPayment;
    }

    public static CreditCardPayment factoryCreditCardPaymentForTHAB(ThabCreditCardPaymentModel payment) {

        CreditCardPayment creditCardPayment = new CreditCardPayment();

        creditCardPayment.setTitleDueDate(payment.getDate());
        creditCardPayment.setTitleBarCode(payment.getBarCode());
        creditCardPayment.setTitleId(payment.getTitleId());
        creditCardPayment.setPaymentCode(payment.getPaymentCode());
        creditCardPayment.setTitleValue(payment.getValue());
        // Copies the same fields as the XB builder, but tags the origin THAB.
        creditCardPayment.setOrigin("THAB");

        return creditCardPayment;
    }

}

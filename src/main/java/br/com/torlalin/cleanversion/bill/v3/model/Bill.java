/*
 * Mutable model of one bill: id, total, due date, billing cycle and a payment status string, plus
 * payment details, bar code, e-mail and an automatic-debit flag that are set after construction.
 * The status helpers compare the raw string against fixed literals, so any other status value
 * makes all three return false.
 */
package br.com.torlalin.cleanversion.bill.v3.model;

import br.com.torlalin.cleanversion.bill.model.Payment;

public class Bill {

    /**
     * The constructor fills these five package-private fields; the four private ones below stay
     * unset (null or false) until their setters run.
     */
    String id;
    Float totalValue;
    /**
     * dueDate and the cycle bounds are raw Long values; this class does no conversion or
     * formatting of them.
     */
    Long dueDate;
    Cycle cycle;
    String paymentStatus;
    /**
     * A primitive, so it reads false when never set, unlike the nullable fields.
     */
    private boolean automaticDebitEnabled;
    private Payment payment;
    private String barCode;
    private String email;

    public Bill(String id, Float totalValue, Long dueDate, Cycle cycle, String paymentStatus) {

        this.id = id;
        this.totalValue = totalValue;
        this.dueDate = dueDate;
        this.cycle = cycle;
        this.paymentStatus = paymentStatus;
    }

    public String getId() {

        return id;
    }

    public Float getTotalValue() {

        return totalValue;
    }

    public Long getDueDate() {

        return dueDate;
    }

    public Cycle getCycle() {

        return cycle;
    }

    public String getPaymentStatus() {

        return paymentStatus;
    }

    public boolean isPaid() {

        // Exact, case-sensitive match: a null status or a value such as "paid" yields false, and
        // isPending and isOverdue follow the same rule.
        return paymentStatus != null && "PAID".equals(paymentStatus);
    }

    public boolean isPending() {

        return paymentStatus != null && "PENDING".equals(paymentStatus);
    }

    public boolean isOverdue() {

        return paymentStatus != null && "OVERDUE".equals(paymentStatus);
    }

    public void setEmail(String email) {

        this.email = email;
    }

    public String getEmail() {

        return email;
    }

    public void setId(String id) {

        this.id = id;
    }

    public void setTotalValue(Float totalValue) {

        this.totalValue = totalValue;
    }

    public void setDueDate(Long dueDate) {

        this.dueDate = dueDate;
    }

    public void setCycle(Cycle cycle) {

        this.cycle = cycle;
    }

    public void setPaymentStatus(String paymentStatus) {

        this.paymentStatus = paymentStatus;
    }

    public void setBarCode(String barCode) {

        this.barCode = barCode;
    }

    public void setAutomaticDebitEnabled(boolean automaticDebitEnabled) {

        this.automaticDebitEnabled = automaticDebitEnabled;
    }

    public Payment getPayment() {

        return payment;
    }

    public void setPayment(Payment payment) {

        this.payment = payment;
    }

    public String getBarCode() {

        return barCode;
    }

    public boolean isAutomaticDebitEnabled() {

        return automaticDebitEnabled;
    }

    /**
     * Leaves out automaticDebitEnabled, barCode and email, so two bills that differ only in those
     * print the same.
     */
    @Override
    public String toString() {

        return "Bill{"
               + "id='"
               + id
               + '\''
               + ", totalValue="
               + totalValue
               + ", dueDate="
               + dueDate
               + ", cycle="
               + cycle
               + ", paymentStatus="
               + paymentStatus
               + ", payment="
               + payment
               + '}';
    }

    /**
     * Billing cycle bounds as nullable Longs; the class keeps no ordering rule between start and
     * end.
     */
    public static class Cycle {

        Long start;
        Long end;

        public Cycle(Long start, Long end) {

            this.start = start;
            this.end = end;
        }

        public Long getStart() {

            return start;
        }

        public Long getEnd() {

            return end;
        }

        @Override
        public String toString() {

            return "Cycle{"
                   + "start="
                   + start
                   + ", end="
                   + end
                   + '}';
        }
    }
}

/*
 * Serializable data holder for one thab: identifiers, payment and type details, open and
 * automatic-debit flags, emission and due dates, amounts, installments and a bar code. It carries
 * no logic, and callers read and write it only through getters and setters. Java serialization of
 * an instance also needs the referenced Payment, Type, Value and Installments objects to be
 * serializable when they are non-null.
 */
package br.com.torlalin.cleanversion.thab.model;

import java.io.Serializable;

public class Thab implements Serializable {
    private long id;
    /**
     * Kept as free text, separate from the numeric id.
     */
    private String number;
    private Payment payment;
    private Type type;
    /**
     * Both booleans default to false until set.
     */
    private boolean openFlag;
    /**
     * Dates are kept as raw strings; nothing here parses or checks their format.
     */
    private String emissionDate;
    private String dueDate;
    private Value value;
    private Installments installments;
    private String barCode;
    private boolean automaticDebit;

    public long getID() {
        return id;
    }

    public void setID(long id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Payment getPayment() {
        return payment;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public boolean getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public String getEmissionDate() {
        return emissionDate;
    }

    public void setEmissionDate(String emissionDate) {
        this.emissionDate = emissionDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public Value getValue() {
        return value;
    }

    public void setValue(Value value) {
        this.value = value;
    }

    public Installments getInstallments() {
        return installments;
    }

    public void setInstallments(Installments installments) {
        this.installments = installments;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public boolean getAutomaticDebit() {
        return automaticDebit;
    }

    public void setAutomaticDebit(boolean automaticDebit) {
        this.automaticDebit = automaticDebit;
    }

}

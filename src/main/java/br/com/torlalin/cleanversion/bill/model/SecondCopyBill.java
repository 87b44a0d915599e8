/*
 * Month, year and type of a requested second copy, built from a hyphen-separated token with the
 * year first and the month second, or directly from numbers.
 */
package br.com.torlalin.cleanversion.bill.model;

public class SecondCopyBill {

    private static String SEPARATOR = "-";

    private int month;
    private int year;
    private String type;


    public SecondCopyBill(int month, int year, String type) {
        this.month = month;
        this.year = year;
        this.type = type;
    }

    public static SecondCopyBill parseToken(String secondBillCopyToken)
            throws NumberFormatException, IndexOutOfBoundsException {
        // A token with fewer than two parts throws IndexOutOfBoundsException, a non-numeric part
        // throws NumberFormatException, and parts after the second are ignored.
        String[] dateMonthCombination = secondBillCopyToken.split(SEPARATOR);
        int month = Integer.valueOf(dateMonthCombination[1]);
        int year = Integer.valueOf(dateMonthCombination[0]);
        // Both factories fix the type to "invoice"; only the constructor accepts another type.
        String type = "invoice";
        return new SecondCopyBill(month, year, type);
    }

    public static SecondCopyBill invoiceForMonthAndYear(int month, int year) {
        return new SecondCopyBill(month, year, "invoice");
    }

}

/*
 * Lays a 10- or 11-digit string out as a bracketed, dash-separated phone number, and strips those
 * separators back out.
 */
package br.com.torlalin.cleanversion.util.formatting;

public class PhoneFormatter {

    private PhoneFormatter() {
    }

    public static String formatAsBrazilianCellphoneNumber(final String unformatted) {

        if (unformatted == null) {
            return "";
        }

        final int length = unformatted.length();

        // Null gives an empty string, and any length other than 10 or 11 comes back unchanged, so
        // only these two sizes reach the format.
        if (length < 10 || length > 11) {
            return unformatted;
        }

        final String format = formatAccordingToSize(unformatted);

        // Splitting on "(?!^)" yields one string per character, one for each %s; "1198765432"
        // becomes "(11) 9876-5432".
        return String.format(format, (Object[]) unformatted.split("(?!^)"));
    }

    public static String unformat(final String formattedPhone) {
        return formattedPhone
                .replace("(", "")
                .replace(")", "")
                .replaceAll("-", "")
                .replaceAll(" ", "");
    }

    public static String formatAccordingToSize(final String unformatted) {
        return unformatted.length() == 10 ? "(%s%s) %s%s%s%s-%s%s%s%s" : "(%s%s) %s%s%s%s%s-%s%s%s%s";
    }

}

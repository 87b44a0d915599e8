/*
 * Applies a mask to text, where each token character in the format takes one character of text and
 * every other format character is copied as is; it also splits Brazilian zip codes.
 */
package br.com.torlalin.cleanversion.util.formatting;

public class StringFormatter {

    private StringFormatter() {
    }

    /**
     * The text is first stripped of the format's literal characters, then the format is walked
     * while text remains. With format "#####-###" and token "#", "12345678" gives "12345-678".
     * Literals after the last character used are dropped, so "123" gives "123".
     */
    public static String formattedString(final String text, final String format, final String token) {
        final StringBuilder ret = new StringBuilder();

        String workText = unformattedString(text, format, token);

        for (int i = 0; i < format.length() && !"".equals(workText); i++) {
            if (format.charAt(i) == token.charAt(0)) {
                ret.append(workText.substring(0, 1));
                workText = workText.substring(1);
            } else {
                ret.append(format.charAt(i));
            }
        }
        return ret.toString();
    }

    public static String unformattedString(final String text, final String format, final String token) {
        // The whole token is removed from the format here, while the walk above compares only its
        // first character.
        final String cleanupFormat = format.replace(token, "");
        final StringBuilder ret = new StringBuilder();

        for (int i = 0; i < text.length(); i++) {

            if (cleanupFormat.indexOf(text.charAt(i)) == -1) {
                ret.append(text.charAt(i));
            }

        }
        return ret.toString();
    }

    /**
     * Puts a dash after the fifth character, so the input needs at least five characters.
     */
    public static String formatAsBrazilianZipCode(final String unformattedCep) {
        return unformattedCep.substring(0, 5) + "-" + unformattedCep.substring(5);
    }
}

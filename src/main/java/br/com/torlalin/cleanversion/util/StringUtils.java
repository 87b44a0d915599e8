/*
 * Static text helpers for price display, checks, case conversion and tax id formatting, all
 * stateless and independent of each other. The price formatters split Float.toString on the
 * decimal point into a whole part plus comma and two-digit cents. increaseBeforeSeparator builds a
 * SpannableString from firstNumberPosition and the separator index: it shrinks the prefix before
 * the first digit and raises the text after the separator with TopAlignSuperscriptSpan.
 */
package br.com.torlalin.cleanversion.util;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import br.com.torlalin.cleanversion.views.TopAlignSuperscriptSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public final static String EMPTY = "";
    public final static String SPACE = " ";

    /**
     * True only for the exact empty string; null gives false, unlike isNullOrEmpty.
     */
    public static boolean isEmpty(final String s) {
        return EMPTY.equals(s);
    }

    public static boolean isNullOrEmpty(final String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNotNullOrEmpty(final String s) {
        return s != null && !s.isEmpty();
    }

    /**
     * Falls back to ifNull when text is null or empty, and to EMPTY when ifNull is also null or
     * empty, so the result is never null.
     */
    public static String defaultString(String text, String ifNull) {
        return isNullOrEmpty(text) ? defaultString(ifNull) : text;
    }

    public static String defaultString(String text) {
        return isNullOrEmpty(text) ? EMPTY : text;
    }

    /**
     * Takes the digits after the point in Float.toString and pads a single digit to two: 12.5f
     * gives "12.5", then "5", then "50". Two or more digits pass unchanged, so 12.25f gives "25".
     */
    public static String formatCentsToText(Float price) {
        String price_split = price.toString().split("\\.")[1];
        price_split = price_split.length() < 2 ? price_split + "0" : price_split;
        return price_split;
    }

    /**
     * Whole part followed by a comma, so 12.5f gives "12,".
     */
    public static String formatPriceOnlyToText(Float price) {
        return price.toString().split("\\.")[0] + ",";
    }

    /**
     * For 12.5f this joins "12," and "50" into "12,50".
     */
    public static String formatPriceToText(Float price) {
        return formatPriceOnlyToText(price).concat(formatCentsToText(price));
    }

    /**
     * Index of the first character that is neither a digit nor a comma, or the length when there
     * is none; "12,50 reais" gives 5.
     */
    public static int firstLetterPosition(String text) {
        int i = 0;

        while (i < text.length() && (',' == text.charAt(i) || Character.isDigit(text.charAt(i)))) {
            i++;
        }

        return i;
    }

    /**
     * True when every character is a digit or an upper case letter; the empty string gives true,
     * and a space or a lower case letter gives false.
     */
    public static Boolean isUpperCase(String text) {
        boolean isUpperCase = true;
        for(int i = 0;i < text.length(); i++){
            if(Character.isDigit(text.charAt(i)) || Character.isUpperCase(text.charAt(i))){
            } else {
                return false;
            }
        }
        return isUpperCase;
    }

    /**
     * Index of the first digit, or the text length when there is no digit; "R$ 12" gives 3.
     */
    public static Integer firstNumberPosition(String text) {
        int i = 0;

        while (i < text.length() && !Character.isDigit(text.charAt(i))) {
            i++;
        }

        return i;
    }

    public static Boolean isHasUpperCase(String text){
        for(int i = 0;i < text.length(); i++){
            if(Character.isUpperCase(text.charAt(i))){
                return true;
            }
        }
        return false;
    }

    /**
     * Cuts to size characters, trims the cut and appends "..." only when the value is longer than
     * size, so "Hello world" with size 6 gives "Hello...". Null and short values come back
     * unchanged.
     */
    public static String addThreeDotsEnd(String value, int size){
        if(value != null){
            if(value.length() > size){
                return value.substring(0, size).trim() + "...";
            }
        }
        return value;
    }

    /**
     * Puts null before any string and treats two nulls as equal; otherwise ordering is
     * lexicographic via compareTo.
     */
    public static int compare(String str1, String str2) {
        if (str1 == null && str2 == null) return 0;
        if (str1 == null) return -1;
        if (str2 == null) return 1;
        return str1.compareTo(str2);
    }

    /**
     * Null and empty input are returned as they are; only the first character can change.
     */
    public static String capitalize(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }

        char c[] = str.toCharArray();

        if (c[0] >= 'a') {
            c[0] = Character.toUpperCase(c[0]);
        }
        return String.valueOf(c[0]) + str.substring(1);
    }

    public static String onlyNumbers(String src) {
        // Removes every non-digit, so "123.456.789-01" becomes "12345678901".
        return src.replaceAll("\\D", "");
    }

    /**
     * Only exactly 11 digits with nothing else match, so "12345678901" becomes "123.456.789-01";
     * any other input, including text that already has punctuation, is returned unchanged.
     */
    public static String formatToCpf(String value) {
        Pattern p = Pattern.compile("(\\d{3})(\\d{3})(\\d{3})(\\d{2})");
        Matcher m = p.matcher(value);
        return m.matches() ? m.replaceAll("$1.$2.$3-$4") : value;
    }

    /**
     * Collapses whitespace runs, then rebuilds each word with its first letter upper case and the
     * rest lower case; "  joAO   da silva " gives "Joao Da Silva".
     */
    public static String upperCaseWords(String line) {
        //Remove todos os espaços duplicados da string, e retira os espaços do inicio e fim.
        line = line.replaceAll("\\s+", " ").trim();
        //Separa todas as palavras da string.
        String[] palavras = line.split(" ");
        StringBuilder sb = new StringBuilder();

        // vou percorrer a lista de palavras, para corrigir cada uma delas.
        for (String palavra: palavras) {
            // aqui vou percorrer a palavra, letra por letra
            for (int i = 0; i < palavra.length(); i++) {
                if (i == 0){
                    // então se for a primeira letra da palavra, eu transformo ela em maiuscula.
                    sb.append(palavra.substring(i, i+1).toUpperCase());
                    // A one-letter word never reaches the last-letter branch, so its separating
                    // space has to be added here.
                    if (palavra.length() == 1) sb.append(" ");
                } else if (i == palavra.length()-1){
                    // se for a ultima letra da palavra, eu além de mante-la minuscula, também coloco um espaço, para a proxima palavra
                    sb.append(palavra.substring(i, i+1).toLowerCase().toLowerCase()+" ");
                } else {
                    // se não for a primeira, nem a ultima letra da palavra, eu apenas convertendo-a para minúscula.
                    sb.append(palavra.substring(i, i+1).toLowerCase());
                }

            }
        }

        // transformando o StringBuilder em String.
        return sb.toString().trim();
    }

    /**
     * For "R$ 12,50" with ",", the prefix "R$ " (0 to 3) is drawn at half size and "50" (6 to 8)
     * as a half-size, top-aligned superscript. If the separator is absent, indexOf gives -1, so
     * the superscript starts at 0 and covers the whole string.
     */
    public static SpannableString increaseBeforeSeparator(String value, String separator) {
        Float decreaseRatio = 0.5f;
        int start = 0;
        int end = firstNumberPosition(value);
        int flag = 0;

        SpannableString spannable = new SpannableString(value);
        spannable.setSpan(new RelativeSizeSpan(decreaseRatio), start, end, flag);

        int startAfterSeparator = value.indexOf(separator) + 1;
        int endAfterSeparator = value.length();
        spannable.setSpan(new TopAlignSuperscriptSpan(decreaseRatio), startAfterSeparator, endAfterSeparator, flag);

        return spannable;
    }

    /**
     * Upper-cases the first letter of each space-separated word and lower-cases the rest; "hELLO
     * wORLD" gives "Hello World".
     */
    public static String toTitleCase(String text) {
        if(text == null){
            return null;
        }
        StringBuilder titleCase = new StringBuilder(text.length());

        for(String word : text.split(" ")){

            // Note: This will not appropriate whitespace before/after/between words
            if(!word.isEmpty()){
                titleCase.append(Character.toUpperCase(word.charAt(0)));
                titleCase.append(word.substring(1).toLowerCase());
            }

            // A space follows each word until the builder reaches the input length. For
            // single-spaced input this leaves no space after the last word: "hello world" reaches
            // 11 after "World".
            if(titleCase.length() == text.length()){
                continue;
            }else{
                titleCase.append(" ");
            }
        }

        return titleCase.toString();
    }
}

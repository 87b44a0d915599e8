/*
 * Static helpers that round progress values to whole numbers and join them with display text.
 */
package br.com.torlalin.cleanversion.views.progress;

public class DashboardCircularProgressTextFormatter {

    public static String getFormattedTitleFromProgress(float progress, String titleAppendix) {
        // Math.round rounds half up, so 42.5 with appendix "%" gives "43%". A null appendix is
        // joined as "null".
        int valueProgress = Math.round(progress);
        String valueProgressFormatado = String.valueOf(valueProgress);
        return valueProgressFormatado + titleAppendix;
    }

    public static String getFormattedSubTitleFromProgress(float progress, float maxProgress, String sufixoSubtitle) {
        int valueProgress = Math.round(progress);
        int valueMaxProgress = Math.round(maxProgress);
        String valueProgressFormatado = String.valueOf(valueProgress);
        String valueMaxProgressFormatado = String.valueOf(valueMaxProgress);
        // For example, progress 7.4, max 10 and suffix " pts" give "7 de 10 pts".
        return valueProgressFormatado + " de " + valueMaxProgressFormatado + sufixoSubtitle;
    }
}

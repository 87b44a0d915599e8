package br.com.torlalin.cleanversion.util;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DataUsageUtils {
    private static final String MONEY_PATTERN = "0.00";
    private static final int SCALE = 2;
    private static final BigDecimal BANDWIDTH_DIVISION_REFERENCE = BigDecimal.valueOf(1024.0);

    private enum Unit {
        MB(new DecimalFormat("0")),
        GB(new DecimalFormat(MONEY_PATTERN));

        private DecimalFormat decimalFormat;

        Unit(DecimalFormat decimalFormat) {
            this.decimalFormat = decimalFormat;
        }

        public String format(BigDecimal value) {
            // DecimalFormat uses the default locale, which may give a comma separator. For example
            // "1,50" becomes "1.50".
            return decimalFormat.format(value).replace(",", ".") + toString();
        }

        public String formatWithoutSizeIndicator(BigDecimal value) {
            return decimalFormat.format(value).replace(",", ".");
        }
    }

    private DataUsageUtils() {
    }

    public static String formatMoney(final Float value) {
        final Locale brazilLocale = new Locale("pt", "BR");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(brazilLocale);
        // The pt-BR separators are swapped, so 12.5f formats as "12.50".
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(',');

        DecimalFormat decimalFormat = new DecimalFormat(MONEY_PATTERN, symbols);
        return decimalFormat.format(value);
    }

    static String formatBandwidthFromKBToGB(final Float bandwidth) {
        // KB / 1024 gives MB at two decimals, then / 1000 gives GB with no MB cutoff. For example
        // 2048000 KB -> 2000.00 -> "2.00GB".
        BigDecimal whole = new BigDecimal(bandwidth).divide(BANDWIDTH_DIVISION_REFERENCE, SCALE, BigDecimal.ROUND_HALF_UP);
        return formatBandwidth(whole, BigDecimal.valueOf(1000), null);
    }

    public static String formatBandwidthKb(final Float bandwidth) {
        BigDecimal whole = new BigDecimal(bandwidth).divide(BANDWIDTH_DIVISION_REFERENCE, SCALE, BigDecimal.ROUND_HALF_UP);
        // Values below 1000 MB stay in MB. For example 512000 KB -> "500MB" and 1536000 KB ->
        // "1.50GB".
        return formatBandwidth(whole, BigDecimal.valueOf(1000), BigDecimal.valueOf(1000));
    }

    public static String formatDataWithoutSize(final Float bandwidth) {
        BigDecimal whole = new BigDecimal(bandwidth).divide(BANDWIDTH_DIVISION_REFERENCE, SCALE, BigDecimal.ROUND_HALF_UP);
        return formatBandwidthWithoutSizeIndicator(whole, BigDecimal.valueOf(1000), BigDecimal.valueOf(1000));
    }


    public static String getDataSizeIndicator(final Float bandwidth) {
        BigDecimal whole = new BigDecimal(bandwidth).divide(BANDWIDTH_DIVISION_REFERENCE, SCALE, BigDecimal.ROUND_HALF_UP);
        return getSizeIndicator(whole, BigDecimal.valueOf(1000), BigDecimal.valueOf(1000));
    }

    public static String formatBandwidth(final Float bandwidth) {
        // The input is already in MB and is divided by 1024 for GB. For example 1000 MB ->
        // "0.98GB", while 999 MB -> "999MB".
        return formatBandwidth(new BigDecimal(bandwidth), BANDWIDTH_DIVISION_REFERENCE, BigDecimal.valueOf(1000));
    }

    /**
     * Formats the value in MB when it is below minSize, otherwise in GB
     * @param whole converted value
     * @param bandwidthDivisionReference division reference depending on the actual unit of the value
     * @param minSize threshold below which the value is shown in MB
     * @return value formatted with units
     */
    @NonNull
    private static String formatBandwidth(BigDecimal whole, final BigDecimal bandwidthDivisionReference, final BigDecimal minSize) {

        // A null minSize skips the MB branch, so the result is always in GB.
        if(minSize != null && whole.compareTo(minSize) < 0) {
            return Unit.MB.format(whole.setScale(0, BigDecimal.ROUND_HALF_UP));
        }
        whole = whole.divide(bandwidthDivisionReference, SCALE, BigDecimal.ROUND_HALF_UP);
        return Unit.GB.format(whole);
    }

    /**
     * Formats the value in MB when it is below minSize, otherwise in GB, without the unit
     * @param whole converted value
     * @param bandwidthDivisionReference division reference depending on the actual unit of the value
     * @param minSize threshold below which the value is shown in MB
     * @return value formatted without units
     */
    private static String formatBandwidthWithoutSizeIndicator(BigDecimal whole, final BigDecimal bandwidthDivisionReference, final BigDecimal minSize) {

        if(minSize != null && whole.compareTo(minSize) < 0) {
            return Unit.MB.formatWithoutSizeIndicator(whole.setScale(0, BigDecimal.ROUND_HALF_UP));
        }
        whole = whole.divide(bandwidthDivisionReference, SCALE, BigDecimal.ROUND_HALF_UP);
        return Unit.GB.formatWithoutSizeIndicator(whole);
    }

    private static String getSizeIndicator(BigDecimal whole, final BigDecimal bandwidthDivisionReference, final BigDecimal minSize) {
        String sizeIndicator = "GB";
        if(minSize != null && whole.compareTo(minSize) < 0) {
            sizeIndicator = "MB";
        }
        return sizeIndicator;
    }

    public static String formatBandwidthGBBased(float bandwidth, int threshold) {

        String digit = "GB";
        // At or above the threshold the value is labelled MB with no decimals, below it GB with
        // one decimal. For example (0.5f, 1) -> "0.5 GB" and (500f, 1) -> "500 MB".
        if (bandwidth >= threshold) {
            digit = "MB";
        }
        String usageFormat = bandwidth < threshold ? "%.1f %s" : "%.0f %s";
        return String.format(Locale.US, usageFormat, bandwidth, digit);
    }

    /**
     *
     * @return A string formatted from time in seconds to time in minutes/time in seconds.
     * eg. 500 -> output 8min 20s
     */
    public static String formatDuration(Float duration) {
        int limitPerMinute = 60;

        if (duration == null) {
            duration = 0f;
        }

        duration = roundedUpToMinute(duration, limitPerMinute);

        if (duration < limitPerMinute) {
            // Under a minute the seconds are rounded half up. For example 42.6 -> "0min 43s".
            return "0min ".concat(new BigDecimal(duration).setScale(0, BigDecimal.ROUND_HALF_UP).toString()).concat("s");
        }
        // Above a minute the seconds are truncated by the int cast. For example 125.7 -> "2min
        // 5s".
        Integer seconds = (int) (duration % limitPerMinute);
        return new BigDecimal(duration).divide(new BigDecimal(limitPerMinute), 0, BigDecimal.ROUND_DOWN).toString()
                .concat("min ")
                .concat(seconds.toString())
                .concat("s");
    }

    /**
     * Under a minute, a duration whose seconds round to the full minute is that minute.
     */
    private static float roundedUpToMinute(float duration, int limitPerMinute) {
        return duration < limitPerMinute && duration >= limitPerMinute - 0.5f ? limitPerMinute : duration;
    }

    /**
     * duration must not be null, because it is unboxed in the first comparison.
     */
    static String formatSimpleDuration(Float duration) {
        int limitPerMinute = 60;

        duration = roundedUpToMinute(duration, limitPerMinute);

        if (duration < limitPerMinute) {
            BigDecimal seconds = new BigDecimal(duration).setScale(0, BigDecimal.ROUND_HALF_UP);
            if (seconds.compareTo(BigDecimal.TEN) < 0) {
                // Pads to two digits, for example 5 -> "00:05".
                return "00:" + "0" + seconds.toString();
            }
            return "00:" + seconds.toString();
        }
        Integer seconds = (int) (duration % limitPerMinute);
        BigDecimal minutes = new BigDecimal(duration).divide(new BigDecimal(limitPerMinute), 0, BigDecimal.ROUND_DOWN);
        // Only minutes below 10 are padded. For example 125 -> "02:05" and 6000 -> "100:00".
        String minutesDigit = minutes.compareTo(new BigDecimal(10)) < 0 ? "0" : "";
        String secondsDigit = seconds < 10 ? "0" : "";
        return minutesDigit
                .concat(minutes.toString())
                .concat(":")
                .concat(secondsDigit)
                .concat(seconds.toString());
    }

    /**
     * This method converts legacy values, that were in MB or GB, into KB
     */
    public static Float convertLegacyValue(Float value) {
        if (value == null) {
            return null;
        } else if (value >= 100) {
            return value * 1024;
        }

        return value * 1000 * 1024;
    }

    /**
     * This method converts byte size to a human readable string
     */
    public static String convertByteSizeToHumanReadable(Float size) {
        int count = 0;
        String[] sizeUnits = {"bytes", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB"};
        // size must not be null, because it is unboxed in the loop comparison.
        Float sizeReference = size;
        while(count < sizeUnits.length && !(sizeReference < 1024)) {
            sizeReference = sizeReference / 1024;
            count++;
        }
        // For example 1536 -> "1.50 KB". String.format uses the default locale, so the decimal
        // separator may be a comma.
        return String.format("%.2f", sizeReference) + " " + sizeUnits[count];
    }
}

/*
 * Static helpers for the plan-change screens: split a dot-separated price into its whole part and
 * a comma-prefixed cents part, scale a size to bytes by its unit, and map a plan detail's type
 * code to a drawable.
 */
package br.com.torlalin.cleanversion.changeplan.utils;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.changeplan.model.PlanDetail;

public class PlanUtils {

    private static final String GB = "gb";
    private static final String MB = "mb";
    private static final String EMPTY_DECIMAL_PLACES = ",00";

    private PlanUtils() {
    }

    /**
     * Returns the text before the first dot, so "49.90" gives "49"; a price without a dot comes
     * back whole.
     */
    public static String getPlanPrice(String price) {
        return price.split("\\.")[0];
    }

    public static String getCentsValue(String price) {
        String[] priceParts = price.split("\\.");
        // "49.90" gives ",90" and "49" gives ",00"; the cents are not padded, so "49.9" gives
        // ",9".
        return priceParts.length < 2 ? EMPTY_DECIMAL_PLACES : ",".concat(priceParts[1]);
    }

    /**
     * A non-numeric size makes Long.parseLong throw; units are matched ignoring case, and any unit
     * other than mb or gb leaves the number unchanged, e.g. "2" with "GB" gives 2 * 1073741824 =
     * 2147483648.
     */
    public static long getValueInBytes(String size, String unit) {
        long valueInBytes = Long.parseLong(size);

        if (MB.equalsIgnoreCase(unit)) {
            valueInBytes *= (1024L * 1024L);
        } else if (GB.equalsIgnoreCase(unit)) {
            valueInBytes *= (1024L * 1024L * 1024L);
        }

        return valueInBytes;
    }

    /**
     * Any type without its own case gets the ic_controle icon; a null type makes the string switch
     * throw NullPointerException.
     */
    public static int getDetailIconId(PlanDetail planDetail) {
        switch (planDetail.getType()) {
            case "CSP":
                return R.drawable.ic_csp99;
            case "ILI":
                return R.drawable.ic_infinito_small;
            case "NNI":
                return R.drawable.ic_unlimited;
            case "MF":
                return R.drawable.ic_minutosfixo;
            case "MFS":
                return R.drawable.ic_minutosfinssemana;
            case "SMS":
                return R.drawable.ic_sms_ilimitado;
            case "RN":
                return R.drawable.ic_roamingnacional;
            case "MN":
                return R.drawable.ic_minutosnoite;
            default:
                return R.drawable.ic_controle;
        }
    }
}

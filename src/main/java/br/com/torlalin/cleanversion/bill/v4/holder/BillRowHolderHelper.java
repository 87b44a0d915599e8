package br.com.torlalin.cleanversion.bill.v4.holder;

import android.content.Context;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.v4.model.BillEntryValue;

import java.util.Map;

public final class BillRowHolderHelper {

    private BillRowHolderHelper() {
        // no instances
    }

    /**
     * @param context Acts as the client of this method to use the string resources.
     * @param labels Labels map to use type attribute in conjunction with the value.
     * @param billData Data from {@link BillEntryValue}.
     * @return {@link String} containing details built from the date and the label for the type.
     */
    public static String buildDetailsTextHelper(Context context, Map<String, String> labels, BillEntryValue billData) {
        // With no labels map, no details are built, even when a date exists.
        if (labels == null)
            return "";
        final String date = billData.getDate();
        final String type = billData.getType();
        // With both a date and a type, they are combined through a string resource. With only a
        // type, the mapped label is returned, which is null when labels has no entry for it. With
        // only a date, the date is returned.
        if (type != null && date != null)
            return context.getString(R.string.other_consumption_voice_details,
                    date, labels.get(type));
        else if (type != null)
            return labels.get(type);
        else if (date != null)
            return date;
        else return "";
    }
}

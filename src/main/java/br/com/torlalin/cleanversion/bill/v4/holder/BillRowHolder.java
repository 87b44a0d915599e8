/*
 * Base for rows in the other-consumption item layout. It supplies that layout and an empty bind.
 * It also builds a details line from an entry's date and type through BillRowHolderHelper, using
 * the labels map given at construction.
 */
package br.com.torlalin.cleanversion.bill.v4.holder;

import android.content.Context;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.v4.model.BillDetailEntryValue;
import br.com.torlalin.cleanversion.databinding.CvOtherConsumptionCallItemV4Binding;

import java.util.Map;

public class BillRowHolder extends BillHolder<CvOtherConsumptionCallItemV4Binding> {

    @SuppressWarnings("WeakerAccess")
    private Map<String, String> labels;

    BillRowHolder(Context context) {
        super(context);
    }

    BillRowHolder(Context context, Map<String, String> labels) {
        super(context);
        this.labels = labels;
    }

    @Override
    protected void bind(CvOtherConsumptionCallItemV4Binding holder, int pos) {
    }

    /**
     * If both date and type are present, the result is the other_consumption_voice_details string
     * with the date and the type's label. If only the type is present, the result is its label
     * alone; if only the date is, the date alone.
     */
    protected String buildDetailsText(BillDetailEntryValue billData) {
        return BillRowHolderHelper.buildDetailsTextHelper(context, labels, billData);
    }

    @Override
    protected int getLayout() {
        return R.layout.cv_other_consumption_call_item_v4;
    }

}

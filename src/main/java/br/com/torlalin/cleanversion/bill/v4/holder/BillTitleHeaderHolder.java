/*
 * Shows a section header whose text comes from a string resource id given at construction.
 */
package br.com.torlalin.cleanversion.bill.v4.holder;

import android.content.Context;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.databinding.CvBillTitleHeaderConsumptionHolderBinding;

public class BillTitleHeaderHolder extends BillHolder<CvBillTitleHeaderConsumptionHolderBinding> {

    /**
     * A string resource id, not text; setText resolves it against the app resources on every bind.
     */
    private final int title;

    public BillTitleHeaderHolder(Context context, int title) {
        super(context);
        this.title = title;
    }

    @Override
    protected int getLayout() {
        return R.layout.cv_bill_title_header_consumption_holder;
    }

    @Override
    protected void bind(CvBillTitleHeaderConsumptionHolderBinding binding, int position) {
        binding.cvHeaderTitle.setText(title);
    }

}

/*
 * Shows one formatted money subtotal in its own bill row: the value is fixed at construction and
 * written into the layout's text view on each bind.
 */
package br.com.torlalin.cleanversion.bill.v4.holder;

import android.content.Context;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.viewutils.PriceUtils;
import br.com.torlalin.cleanversion.databinding.CvBillServicesSubtotalHolderBinding;

public class BillServicesSubtotalHolder extends BillHolder<CvBillServicesSubtotalHolderBinding> {

    /**
     * Boxed Float, passed unchanged to PriceUtils.formatValueToText every time the row is bound.
     */
    private Float subTotal;

    public BillServicesSubtotalHolder(Context context, Float subTotal) {
        super(context);
        this.subTotal = subTotal;
    }

    @Override
    protected int getLayout() {
        return R.layout.cv_bill_services_subtotal_holder;
    }

    @Override
    protected void bind(CvBillServicesSubtotalHolderBinding binding, int position) {
        binding.cvServicesSubtotal.setText(PriceUtils.formatValueToText(subTotal));
    }

}

/*
 * Header row for a package group that shows one subtotal, formatted by PriceUtils; the row
 * position is not used.
 */
package br.com.torlalin.cleanversion.bill.v4.holder;

import android.content.Context;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.viewutils.PriceUtils;
import br.com.torlalin.cleanversion.databinding.CvBillPackageHeaderHolderBinding;

public class BillPackageHeaderHolder extends BillHolder<CvBillPackageHeaderHolderBinding> {

    /**
     * Boxed Float passed as given to PriceUtils on each bind.
     */
    private final Float subTotal;

    public BillPackageHeaderHolder(Context context, Float subTotal) {
        super(context);
        this.subTotal = subTotal;
    }

    @Override
    protected int getLayout() {
        return R.layout.cv_bill_package_header_holder;
    }

    @Override
    protected void bind(CvBillPackageHeaderHolderBinding holder, int pos) {
        holder.cvPackageSubtotal.setText(PriceUtils.formatValueToText(subTotal));
    }
}

/*
 * Shows each extra data package as a row in the other-consumption layout: a fixed title, whether
 * the package is recurrent or single, its price followed by its date, its quantity and the
 * internet package icon. A recurrent marker appears only for recurring packages. It extends
 * BillRowHolder for the layout and its empty bind, built without labels.
 */
package br.com.torlalin.cleanversion.bill.v4.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.v4.model.BillInternetConsumption;
import br.com.torlalin.cleanversion.bill.viewutils.PriceUtils;
import br.com.torlalin.cleanversion.databinding.CvOtherConsumptionCallItemV4Binding;

import java.util.List;

public class BillInternetPackageRowHolder extends BillRowHolder {

    private final List<BillInternetConsumption.BillInternetPackageDetail> packages;
    public BillInternetPackageRowHolder(Context context, List<BillInternetConsumption.BillInternetPackageDetail> packages) {
        super(context);
        this.packages = packages;
    }

    @Override
    protected void bind(CvOtherConsumptionCallItemV4Binding holder, int pos) {
        // Runs the base bind first, which is empty in BillRowHolder.
        super.bind(holder, pos);
        BillInternetConsumption.BillInternetPackageDetail packageDetail = packages.get(pos);
        holder.callTo.setText(context.getString(R.string.extra_packages_data));
        holder.callType.setText(formatRecurrentPackage(packageDetail));
        holder.itemDetails.setText(formatItemDetails(packageDetail));
        holder.callValue.setText(packageDetail.getFormattedQuantity());
        holder.cvBillingCircleInfoContainer.setImage(getPackageIcon());
        // Visibility is set both ways on every bind, so a reused row never keeps the marker of an
        // earlier package.
        holder.recurrentPackageIcon.setVisibility(packageDetail.isRecurring() ? View.VISIBLE : View.GONE);
    }

    @NonNull
    private String formatItemDetails(BillInternetConsumption.BillInternetPackageDetail packageDetail) {
        // Builds "<price> <at-date text> <date>": the price goes through PriceUtils, and the date
        // is appended as the model returns it.
        return PriceUtils.formatValueToText(packageDetail.getPrice()) + " " +
                context.getString(R.string.package_item_details_at_date) + " " +
                packageDetail.getDate();
    }

    @NonNull
    private String formatRecurrentPackage(BillInternetConsumption.BillInternetPackageDetail packageDetail) {
        return packageDetail.isRecurring() ? context.getString(R.string.recurrent_package) : context.getString(R.string.single_package);
    }

    @DrawableRes
    private int getPackageIcon() {
        return R.drawable.ic_internet_package;
    }

    @Override
    public int elementCount() {
        // A holder built with a null list reports no rows.
        return packages != null ? packages.size() : 0;
    }

}

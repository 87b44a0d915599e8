/*
 * Renders one list row per SMS package purchase, reusing the call-item layout that BillRowHolder
 * binds first. For each position it fills in the SMS label, the quantity, a details line and a
 * recurring-or-single marker with its icon. The details line is built from the price, the date and
 * the buyer's contact name, looked up by msisdn. elementCount reports the list size, so positions
 * run from 0 to size minus one.
 */
package br.com.torlalin.cleanversion.bill.v4.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.v4.model.BillSmsConsumption;
import br.com.torlalin.cleanversion.bill.viewutils.PriceUtils;
import br.com.torlalin.cleanversion.contacts.ContactsInfoInteractor;
import br.com.torlalin.cleanversion.databinding.CvOtherConsumptionCallItemV4Binding;
import br.com.torlalin.cleanversion.util.NumberUtils;

import java.util.List;

public class BillSmsPackageRowHolder extends BillRowHolder {

    private final List<BillSmsConsumption.BillSmsDataEntryDetails> packages;

    public BillSmsPackageRowHolder(Context context, List<BillSmsConsumption.BillSmsDataEntryDetails> packages) {
        super(context);

        this.packages = packages;
    }

    @Override
    protected void bind(CvOtherConsumptionCallItemV4Binding binding, int position) {
        super.bind(binding, position);
        BillSmsConsumption.BillSmsDataEntryDetails entry = packages.get(position);
        String quantity = entry.getQuantity();
        String smsLabel = context.getString(R.string.sms);

        binding.callTo.setText(smsLabel);
        // A null quantity leaves callValue untouched, so it keeps whatever text it had before.
        if (quantity != null) {
            binding.callValue.setText(formatQuantity(quantity));
        }
        binding.itemDetails.setText(formatItemDetails(entry));
        binding.callType.setText(formatRecurrentPackage(entry));
        binding.cvBillingCircleInfoContainer.setImage(R.drawable.ic_pacote_sms);
        binding.recurrentPackageIcon.setVisibility(entry.isRecurring() ? View.VISIBLE : View.GONE);
    }

    private String formatQuantity(String quantity) {
        // When onlyNumber accepts the string, it is parsed with Integer.valueOf and placed in the
        // SMS amount string: "50" becomes the amount text for 50. Any other string is shown
        // unchanged.
        return NumberUtils.onlyNumber(quantity) ? context.getString(R.string.package_sms_amount, Integer.valueOf(quantity)) : quantity;
    }

    @NonNull
    private String formatItemDetails(BillSmsConsumption.BillSmsDataEntryDetails entry) {
        return PriceUtils.formatValueToText(entry.getPrice()) + ' '
            + context.getString(R.string.package_item_details_at_date) + ' '
            + entry.getDate().substring(0, 5) + ' '
            + context.getString(R.string.package_item_details_by_who) + ' '
            + ContactsInfoInteractor.findNameByMsisdn(context.getContentResolver(), entry.getMsisdn());
    }

    @NonNull
    private String formatRecurrentPackage(BillSmsConsumption.BillSmsDataEntryDetails entry) {
        return entry.isRecurring() ?
                context.getString(R.string.recurrent_package) :
                context.getString(R.string.single_package);
    }

    @Override
    public int elementCount() {
        return packages.size();
    }

}

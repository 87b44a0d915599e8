/*
 * Renders one row per voice package detail, using the shared call-item layout. Each row gets the
 * description, a recurring-or-single label and icon, the amount, and an icon chosen by package
 * type. It also gets a details line of price, date and the buyer's contact name, looked up by
 * msisdn. elementCount returns 0 when the package has no details, so an empty package yields no
 * rows.
 */
package br.com.torlalin.cleanversion.bill.v4.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.v4.model.BillDetailPackage;
import br.com.torlalin.cleanversion.bill.v4.model.VoicePackageType;
import br.com.torlalin.cleanversion.bill.viewutils.PriceUtils;
import br.com.torlalin.cleanversion.contacts.ContactsInfoInteractor;
import br.com.torlalin.cleanversion.databinding.CvOtherConsumptionCallItemV4Binding;

public class BillVoicePackageRowHolder extends BillRowHolder {

    /**
     * Holds every detail entry; bind's position indexes into getDetails().
     */
    private final BillDetailPackage packages;

    public BillVoicePackageRowHolder(Context context, BillDetailPackage packages) {
        super(context);
        this.packages = packages;
    }

    @Override
    protected void bind(CvOtherConsumptionCallItemV4Binding binding, int position) {
        super.bind(binding, position);
        BillDetailPackage.BillDetailPackageInfo packageInfo = packages.getDetails().get(position);
        binding.callTo.setText(packageInfo.getDescription());
        binding.callType.setText(formatRecurrentPackage(packageInfo));
        binding.itemDetails.setText(formatItemDetails(packageInfo));
        binding.callValue.setText(formatPackageAmount(packageInfo));
        binding.cvBillingCircleInfoContainer.setImage(getPackageIcon(packageInfo));
        binding.recurrentPackageIcon.setVisibility(packageInfo.isRecurrent() ? View.VISIBLE : View.GONE);
    }

    @NonNull
    private String formatItemDetails(BillDetailPackage.BillDetailPackageInfo packageInfo) {
        return PriceUtils.formatValueToText(packageInfo.getPrice()) + ' '
            + context.getString(R.string.package_item_details_at_date) + ' '
            + packageInfo.getDate() + ' '
            + context.getString(R.string.package_item_details_by_who) + ' '
            + ContactsInfoInteractor.findNameByMsisdn(context.getContentResolver(), packageInfo.getMsisdn());
    }

    @NonNull
    private String formatPackageAmount(BillDetailPackage.BillDetailPackageInfo packageInfo) {
        Float amount = packageInfo.getAmount();
        // A null amount produces an empty string, so the value view is cleared instead of keeping
        // text from an earlier bind.
        return amount == null ? "" : context.getString(R.string.package_amount, amount);
    }

    @NonNull
    private String formatRecurrentPackage(BillDetailPackage.BillDetailPackageInfo packageInfo) {
        return packageInfo.isRecurrent() ?
                context.getString(R.string.recurrent_package) :
                context.getString(R.string.single_package);
    }

    @DrawableRes
    private int getPackageIcon(BillDetailPackage.BillDetailPackageInfo packageInfo) {
        VoicePackageType type = packageInfo.getType();
        // Types are compared by identity. LOCAL, DDD and DDI each get their own icon, and every
        // other type, including null, falls back to the international roaming icon.
        if (type == VoicePackageType.LOCAL) {
            return R.drawable.ic_pacote_voz;
        } else if (type == VoicePackageType.DDD) {
            return R.drawable.ic_pacote_ddd;
        } else if (type == VoicePackageType.DDI) {
            return R.drawable.ic_pacote_ddi;
        } else {
            return R.drawable.ic_pacote_roaming_int;
        }
    }

    @Override
    public int elementCount() {
        // hasDetails is checked first, so a package without details counts as zero rows instead of
        // its detail list being read.
        return packages.hasDetails() ? packages.getDetails().size() : 0;
    }
}

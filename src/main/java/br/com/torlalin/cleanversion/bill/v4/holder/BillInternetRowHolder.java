/*
 * Binds one row per line of an internet consumption. It finds the contact for the line's number
 * and shows its name or the number, plus a "you" label for the logged-in number. It also shows the
 * description and total, and tints a strip by number through a palette created lazily. It follows
 * the same steps as BillConsumptionRowHolder but takes its lines from a BillInternetConsumption
 * and has no filtering.
 */
package br.com.torlalin.cleanversion.bill.v4.holder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.pallet.BillMsisdnColorPalette;
import br.com.torlalin.cleanversion.bill.v4.model.BillInternetConsumption;
import br.com.torlalin.cleanversion.contacts.ContactInfo;
import br.com.torlalin.cleanversion.contacts.ContactsInfoInteractor;
import br.com.torlalin.cleanversion.databinding.CvConsumptionRowWithStripBinding;

import java.util.List;

public class BillInternetRowHolder extends BillHolder<CvConsumptionRowWithStripBinding> {

    private List<BillInternetConsumption.BillInternetDataEntry> data;
    private BillMsisdnColorPalette colorPalette;

    public BillInternetRowHolder(Context context, BillInternetConsumption data) {
        super(context);
        // The contact cache is emptied on each construction, so lookups in bind start fresh.
        ContactsInfoInteractor.clearCache();
        // With null input, data stays null and elementCount reports 0.
        if (data != null) {
            this.data = data.getLines();
        }
    }

    @Override
    protected void bind(CvConsumptionRowWithStripBinding holder, int pos) {
        BillInternetConsumption.BillInternetDataEntry entry = data.get(pos);
        ContactInfo info = ContactsInfoInteractor.findContactByMsisdn(context, entry.getMsisdn());
        String phone = info.getMsisdn();
        // Falls back to the number held by the contact info when there is no name.
        String contactName = info.hasName() ? info.getName() : phone;
        boolean yourselfPhoneNumber = checkPhoneNumberLogged(entry.getMsisdn());
        // Labels
        holder.labelYou.setVisibility(yourselfPhoneNumber ? View.VISIBLE : View.GONE);
        formatCircleName(holder.cvBillingCircleInfoContainer, info);
        holder.callTo.setText(contactName);
        holder.itemDetails.setText(entry.getDescription());
        // The total is shown exactly as getTotal returns it, with no further formatting here.
        holder.callValue.setText(entry.getTotal());
        // The palette colour for the line's number is multiplied over the strip's existing
        // background.
        holder.cvStripView.getBackground().setColorFilter(getColorPalette().get(entry.getMsisdn()), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * One palette per holder instance, created on first bind.
     */
    private BillMsisdnColorPalette getColorPalette() {
        if (colorPalette == null)
            colorPalette = new BillMsisdnColorPalette();
        return colorPalette;
    }

    @Override
    protected int getLayout() {
        return R.layout.cv_consumption_row_with_strip;
    }

    @Override
    public int elementCount() {
        return data != null ? data.size() : 0;
    }
}

/*
 * Binds one consumption row per entry of a list. For each entry it looks up the contact for the
 * number and shows the name or the number, plus a "you" label when the number is the logged-in
 * one. It also shows the description and formatted total, and tints a strip by number. filter
 * swaps in another list and clearFilter restores the constructor's list. elementCount and bind
 * both read whichever list is current, so a change shows only when rows are counted and bound
 * again.
 */
package br.com.torlalin.cleanversion.bill.v4.holder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.pallet.BillMsisdnColorPalette;
import br.com.torlalin.cleanversion.contacts.ContactInfo;
import br.com.torlalin.cleanversion.contacts.ContactsInfoInteractor;
import br.com.torlalin.cleanversion.databinding.CvConsumptionRowWithStripBinding;

import java.util.ArrayList;
import java.util.List;

public class BillConsumptionRowHolder extends BillHolder<CvConsumptionRowWithStripBinding> {

    private List<BillRowConsumption> data;
    private List<BillRowConsumption> originalData;
    private BillMsisdnColorPalette colorPalette;

    public BillConsumptionRowHolder(Context context, List<BillRowConsumption> data) {
        super(context);
        // The contact cache is emptied on each construction, so lookups in bind start fresh.
        ContactsInfoInteractor.clearCache();
        originalData = new ArrayList<>();
        // With null input, originalData stays an empty list but data stays null, so elementCount
        // reports 0; after clearFilter, data becomes that empty list.
        if (data != null) {
            originalData = data;
            this.data = originalData;
        }
    }

    @Override
    protected void bind(CvConsumptionRowWithStripBinding holder, int pos) {
        BillRowConsumption billRowData = data.get(pos);
        ContactInfo info = ContactsInfoInteractor.findContactByMsisdn(context, billRowData.getMsisdn());
        String phone = info.getMsisdn();
        // Falls back to the number held by the contact info when there is no name.
        String contactName = info.hasName() ? info.getName() : phone;
        boolean yourselfPhoneNumber = checkPhoneNumberLogged(billRowData.getMsisdn());
        // Labels
        holder.labelYou.setVisibility(yourselfPhoneNumber ? View.VISIBLE : View.GONE);
        formatCircleName(holder.cvBillingCircleInfoContainer, info);
        holder.callTo.setText(contactName);
        holder.itemDetails.setText(billRowData.getDescription());
        holder.callValue.setText(billRowData.getTotalFormatted());
        // The palette colour for the entry's number is multiplied over the strip's existing
        // background.
        holder.cvStripView.getBackground().setColorFilter(getColorPalette().get(billRowData.getMsisdn()), PorterDuff.Mode.MULTIPLY);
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

    public void filter(List<BillRowConsumption> data) {
        // The list is used as given, not copied; bind positions index into it.
        this.data = data;
    }

    public void clearFilter() {
        this.data = originalData;
    }
}

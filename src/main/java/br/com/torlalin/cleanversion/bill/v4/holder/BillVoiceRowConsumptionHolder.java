/*
 * Lists the voice calls that ConsumptionVoiceDataFilter lets through, one row per call. The
 * constructor passes the filter's labels to BillRowHolder, runs the filter once and clears the
 * contact lookup cache. updateValues reruns the filter and emits the new count so the voice header
 * can toggle its empty row. bind fills in the price, duration, contact name or number, call type,
 * direction icon and a details line.
 */
package br.com.torlalin.cleanversion.bill.v4.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.v4.filter.ConsumptionVoiceDataFilter;
import br.com.torlalin.cleanversion.bill.v4.model.BillDetailEntryValue;
import br.com.torlalin.cleanversion.bill.viewutils.PriceUtils;
import br.com.torlalin.cleanversion.contacts.ContactInfo;
import br.com.torlalin.cleanversion.contacts.ContactsInfoInteractor;
import br.com.torlalin.cleanversion.databinding.CvOtherConsumptionCallItemV4Binding;
import br.com.torlalin.cleanversion.util.DataUsageUtils;
import br.com.torlalin.cleanversion.util.EventEmitter;

import java.util.List;

public class BillVoiceRowConsumptionHolder extends BillRowHolder {
    private ConsumptionVoiceDataFilter data;
    private List<BillDetailEntryValue> dataList;

    public BillVoiceRowConsumptionHolder(Context context, ConsumptionVoiceDataFilter data) {
        // data.labels() is read before the field is assigned, so the filter passed in must be
        // non-null.
        super(context, data.labels());
        this.data = data;
        this.dataList = data.filter();

        ContactsInfoInteractor.clearCache();
    }

    @Override
    protected void bind(CvOtherConsumptionCallItemV4Binding binding, int position) {
        super.bind(binding, position);
        final BillDetailEntryValue billDetailEntryValue = dataList.get(position);

        binding.callValue.setText(PriceUtils.formatValueToText(billDetailEntryValue.getPrice()));
        binding.callDuration.setText(DataUsageUtils.formatDuration(billDetailEntryValue.getDuration()));

        final ContactInfo contactInfo = ContactsInfoInteractor.findContactByMsisdn(context, billDetailEntryValue.getTo());
        String clearPhoneNumber = contactInfo.getMsisdn();
        String itemName = contactInfo.hasName() ? contactInfo.getName() : clearPhoneNumber;

        int resId = R.drawable.ic_ligacao_efetuada;
        // getReceived returns a Boolean that may be null; null and false both keep the
        // outgoing-call icon.
        if (billDetailEntryValue.getReceived() != null && billDetailEntryValue.getReceived())
            resId = R.drawable.ic_ligacao_recebida;

        // validateType writes to the entry object itself, so a cleared type persists beyond this
        // bind.
        validateType(billDetailEntryValue);
        String formattedCallType = contactInfo.getCallType();

        binding.callType.setText(formattedCallType);
        binding.callTo.setText(itemName);
        formatCircleName(binding.cvBillingCircleInfoContainer, contactInfo);
        binding.imageType.setImageResource(resId);

        binding.imageType.setVisibility(View.VISIBLE);
        binding.itemDetails.setText(buildDetailsText(billDetailEntryValue));
        binding.itemDetails.setVisibility(View.VISIBLE);
        binding.callDuration.setVisibility(View.VISIBLE);
    }

    private void validateType(BillDetailEntryValue billDetailEntryValue) {
        // The comparison runs after lowercasing, so the literal matches in any letter case; a null
        // type is left as it is.
        if (billDetailEntryValue.getType() != null && billDetailEntryValue.getType().toLowerCase().equals("nextel"))
            billDetailEntryValue.setType(null);
    }

    @Override
    public int elementCount() {
        // Reflects the list from the last filter run, so the count changes only after
        // updateValues.
        return dataList.size();
    }

    @Override
    public void updateValues() {
        // Refilters first because the emitted count is dataList.size(); emitting before this would
        // send the old count.
        this.dataList = data.filter();
        updateHeaderElementsCount();
    }

    private void updateHeaderElementsCount() {
        Bundle bundle = new Bundle();
        bundle.putInt(BillVoiceHeaderConsumptionHolder.ELEMENTS_COUNT, dataList.size());
        EventEmitter.getInstance().emit(BillVoiceHeaderConsumptionHolder.ELEMENTS_COUNT_CHANGED, bundle);
    }

}

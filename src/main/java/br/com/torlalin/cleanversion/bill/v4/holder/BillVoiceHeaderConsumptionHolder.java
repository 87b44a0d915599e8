/*
 * Header row for the voice call list that shows an empty-state row when the count is zero or less.
 * The count is set at construction and replaced whenever an elementsCountChanged event arrives.
 * BillVoiceRowConsumptionHolder emits that event after it refilters.
 */
package br.com.torlalin.cleanversion.bill.v4.holder;

import android.content.Context;
import android.view.View;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.databinding.CvBillVoiceHeaderConsumptionHolderBinding;
import br.com.torlalin.cleanversion.util.EventEmitter;

public class BillVoiceHeaderConsumptionHolder extends BillHolder<CvBillVoiceHeaderConsumptionHolderBinding> {

    public static final String ELEMENTS_COUNT_CHANGED = "elementsCountChanged";
    public static final String ELEMENTS_COUNT = "elementsCount";

    private int elementsCount;
    private CvBillVoiceHeaderConsumptionHolderBinding binding;

    public BillVoiceHeaderConsumptionHolder(Context context, int elementsCount) {
        super(context);
        this.elementsCount = elementsCount;
        // Subscribes to the shared emitter at construction, so an event can arrive before bind;
        // toggleEmptyViewVisibility then does nothing while binding is still null.
        EventEmitter.getInstance().subscribe(ELEMENTS_COUNT_CHANGED, updateElementsCount());
    }

    @Override
    protected int getLayout() {
        return R.layout.cv_bill_voice_header_consumption_holder;
    }

    @Override
    protected void bind(CvBillVoiceHeaderConsumptionHolderBinding binding, int position) {
        this.binding = binding;
        toggleEmptyViewVisibility();
    }

    private void toggleEmptyViewVisibility() {
        if (binding == null) {
            return;
        }
        // A count of zero or below shows the empty row, and any positive count hides it.
        if (elementsCount > 0) {
            binding.cvBillEmptyRow.cvBillEmptyRow.setVisibility(View.GONE);
        } else {
            binding.cvBillEmptyRow.cvBillEmptyRow.setVisibility(View.VISIBLE);
        }
    }

    private EventEmitter.Event updateElementsCount() {
        return bundle -> {
            this.elementsCount = bundle.getInt(ELEMENTS_COUNT);
            toggleEmptyViewVisibility();
        };
    }

}

/*
 * Builder-style contract for a consumption list fragment: each method configures the fragment and
 * returns it, so calls can be chained.
 */
package br.com.torlalin.cleanversion.bill.v4.fragment;

import br.com.torlalin.cleanversion.bill.v4.adapter.BillConsumptionSection;
import br.com.torlalin.cleanversion.bill.v4.filter.ConsumptionVoiceDataFilter;

public interface BillRecyclerViewFragment {

    BillRecyclerViewFragment withBottomMargin(int marginBottom);

    BillRecyclerViewFragment addSection(BillConsumptionSection section);

    BillRecyclerViewFragment configureVoiceFilterKeys(ConsumptionVoiceDataFilter filter);
}

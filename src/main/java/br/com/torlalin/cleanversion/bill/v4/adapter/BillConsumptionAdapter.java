/*
 * A RecyclerView adapter that delegates item count, view type, holder creation and binding to a
 * BillConsumptionAggregator, which maps list positions to sections. Sections are added by chaining
 * addSection, and updateValues refreshes them from their holders.
 */
package br.com.torlalin.cleanversion.bill.v4.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.bill.v4.holder.HolderTabBinder;

public class BillConsumptionAdapter extends RecyclerView.Adapter {

	private BillConsumptionAggregator aggregator;

	public BillConsumptionAdapter(){
		aggregator = new BillConsumptionAggregator();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return aggregator.getViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Every holder the sections create must implement HolderTabBinder, or this cast fails.
		HolderTabBinder viewHolder = (HolderTabBinder) holder;
		BillConsumptionSection section = aggregator.getSection(position);
		// Binding uses section-relative positions: a section's header gets -1 and its first row
		// gets 0.
		int actualPosition = aggregator.getActualPosition(section, position);
		viewHolder.bindValues(actualPosition);
	}

	@Override
	public int getItemViewType(int position) {
		return aggregator.getViewType(position);
	}

	@Override
	public int getItemCount() {
		return aggregator.getItemsCount();
	}

	public void updateValues(){
		aggregator.updateValues();
	}

	public BillConsumptionAdapter addSection(BillConsumptionSection billConsumptionSection) {
		aggregator.addSection(billConsumptionSection);
		return this;
	}
}

/*
 * Lays several sections end to end in one list. Each added section receives a contiguous Range of
 * adapter positions that starts right after the previous one, and a map from those ranges to
 * sections answers position and view-type lookups. View types are produced by the sections
 * themselves, so holder creation finds its section by asking each section whether it owns the
 * type.
 */
package br.com.torlalin.cleanversion.bill.v4.adapter;

import android.view.ViewGroup;

import br.com.torlalin.cleanversion.bill.v4.holder.BillHolder;
import br.com.torlalin.cleanversion.bill.v4.holder.BillRowType;
import br.com.torlalin.cleanversion.bill.v4.util.Range;

import java.util.HashMap;
import java.util.Map;

public class BillConsumptionAggregator {

	private Map<Range, BillConsumptionSection> sectionsMap;
	private Range currentRange;

	public BillConsumptionAggregator(){
		sectionsMap = new HashMap<>();
	}

	public BillConsumptionAggregator addSection(BillConsumptionSection billConsumptionSection) {
		// Ranges include both ends. Example: a header with 3 rows added first gets 0..3, and a
		// row-only section of 2 added next gets 4..5 (4 + 2 - 1).
		int rangeStart = (currentRange == null) ? 0 :
				currentRange.getEnd() + 1;
		int itemsCount = billConsumptionSection.getElementsCount();
		// A negative count without a header has nothing to show and is skipped; a negative count
		// with a header is treated as zero rows.
		if(itemsCount < 0 && (billConsumptionSection.getHeaderLayout() == null)){
			return this;
		}
		currentRange = new Range(rangeStart, rangeStart + ( (itemsCount < 0)? 0 : itemsCount)
				- ((billConsumptionSection.getHeaderLayout() == null) ? 1 : 0));
		// withRange also assigns the section's view-type ids, so a section can answer view-type
		// questions only after it has been added here.
		sectionsMap.put(currentRange,
				billConsumptionSection.withRange(currentRange));
		return this;
	}

	public BillHolder.Holder getViewHolder(ViewGroup parent, int viewType){
		BillConsumptionSection section = getSectionWith(viewType);
		// Returns null when no section claims the view type.
		if(section == null){
			return null;
		}
		BillRowType rowType = section.getRowType(viewType);
		// The section returns its header holder for HEADER and its row holder for every other row
		// kind.
		return section.getHolder(rowType).instanceHolder(parent, rowType);
	}

	public int getViewType(int position){
		return getSection(position).getViewType(position);
	}

	public int getActualPosition(BillConsumptionSection section, int position){
		return section.getActualPosition(position);
	}

	public BillConsumptionSection getSection(int position){
		// The HashMap has no iteration order, but the ranges do not overlap, so the first match is
		// the only match; a position outside every range gives null.
		for(Map.Entry<Range, BillConsumptionSection> entry : sectionsMap.entrySet()){
			if(entry.getKey().inRange(position)){
				return entry.getValue();
			}
		}
		return null;
	}

	public int getItemsCount() {
		int itemsCount = 0;
		for(Map.Entry<Range, BillConsumptionSection> entry : sectionsMap.entrySet()){
			// Counts come from the sections' current element counts, which updateValues can change
			// after the ranges were assigned.
			itemsCount += entry.getValue().getTotalItemsCount();
		}
		return itemsCount;
	}

	private BillConsumptionSection getSectionWith(int viewType) {
		for(Map.Entry<Range, BillConsumptionSection> entry : sectionsMap.entrySet()){
			BillConsumptionSection section = entry.getValue();
			if(section.getRowType(viewType) != BillRowType.UNDEFINED){
				return section;
			}
		}
		return null;
	}

	public void updateValues(){
		for(Map.Entry<Range, BillConsumptionSection> entry : sectionsMap.entrySet()){
			entry.getValue().updateValues();
		}
	}
}

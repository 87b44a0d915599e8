/*
 * Describes one block of the list: an optional header holder, a row holder, a row count, and the
 * Range of adapter positions that the aggregator assigns through withRange. From that range the
 * section derives its own view-type ids, tells which row kind sits at a position, and converts
 * adapter positions into section-relative ones. The with* setters chain while the section is
 * built. withRange must come last, because getViewType and getRowType read the range and the ids
 * it sets.
 */
package br.com.torlalin.cleanversion.bill.v4.adapter;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.bill.v4.holder.BillHolder;
import br.com.torlalin.cleanversion.bill.v4.holder.BillRowType;
import br.com.torlalin.cleanversion.bill.v4.util.Range;

import java.util.HashMap;
import java.util.Map;

public class BillConsumptionSection {

	private BillHolder headerLayout;
	private BillHolder rowLayout;
	private int elementsCount;
	private Range range;
	/**
	 * Maps each row kind to this section's view-type id; rebuilt by updateCellTypes whenever the
	 * range is set.
	 */
	private Map<BillRowType, Integer> cellTypes;

	public BillConsumptionSection withHeaderLayout(BillHolder holder){
		this.headerLayout = holder;
		return this;
	}
	public BillConsumptionSection withRowLayout(BillHolder holder){
		this.rowLayout = holder;
		return this;
	}

	public BillConsumptionSection withElementsCount(int count){
		this.elementsCount = count;
		return this;
	}

	protected BillConsumptionSection withRange(Range range){
		this.range = range;
		updateCellTypes();
		return this;
	}

	@NonNull
	protected BillHolder getHolder(BillRowType type) {
		return (type == BillRowType.HEADER) ? headerLayout : rowLayout;
	}

	protected BillRowType getRowType(int viewType) {
		for(Map.Entry<BillRowType, Integer> entry : cellTypes.entrySet()){
			if(entry.getValue().equals(viewType)){
				return entry.getKey();
			}
		}
		return BillRowType.UNDEFINED;
	}

	protected int getTotalItemsCount(){
		return (headerLayout == null) ? elementsCount : elementsCount + 1;
	}

	protected int getElementsCount(){
		return elementsCount;
	}

	/**
	 * Return item position in inner section.
	 * @param position position of the item in adapter
	 * @return position of the item in section.
	 */
	protected int getActualPosition(int position) {
		// Example: with a range starting at 4 and a header, position 4 maps to -1 (the header) and
		// position 5 maps to 0 (the first row).
		position = position - range.getStart();
		return (headerLayout != null) ? position - 1 : position;
	}

	protected int getViewType(int position) {
		// Example: a header with 3 rows at 4..7 gives 4 HEADER, 5 FIRST (4 + 4 - 3), 7 LAST (4 + 4
		// - 1) and 6 MIDDLE; a section with a single row gets UNIQUE for that row.
		if(headerLayout != null && position == range.getStart()){
			return cellTypes.get(BillRowType.HEADER);
		} else
		if(elementsCount > 1 && position == (range.getStart() + getTotalItemsCount() - elementsCount)){
			return cellTypes.get(BillRowType.FIRST);
		} else
		if(elementsCount > 1 && position == (range.getStart() + getTotalItemsCount() - 1)){
			return cellTypes.get(BillRowType.LAST);
		} else
		if(elementsCount == 1) {
			return cellTypes.get(BillRowType.UNIQUE);
		}
		return cellTypes.get(BillRowType.MIDDLE);
	}

	protected void updateCellTypes(){
		cellTypes = new HashMap<>();
		for(BillRowType type : BillRowType.values()){
			// Each id is the range hash plus the row kind's ordinal; getRowType reverses this
			// mapping.
			cellTypes.put(type, (range.hashCode() + type.ordinal()));
		}
	}

	protected void updateValues() {
		if(headerLayout != null){
			headerLayout.updateValues();
		}
		if(rowLayout == null){
			return;
		}
		rowLayout.updateValues();
		// The row count is reread from the row holder, but the range set by withRange is left as
		// it was.
		elementsCount = rowLayout.elementCount();
	}

	public BillHolder getHeaderLayout() {
		return headerLayout;
	}
}

/*
 * Renders a list of sections where each entry is either a header row showing a negotiation date
 * label or a titled block holding its own nested vertical list of Plot items. The view type of a
 * position is the ordinal of its TypeSection. Both onCreateViewHolder and onBindViewHolder split
 * only on whether that ordinal equals HEADER, so any other type gets the block layout. Each block
 * bind builds a new ItemRecyclerViewAdapter and passes both click callbacks through unchanged.
 */
package br.com.torlalin.cleanversion.bill.negotitation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.bill.negotitation.models.DetailBillNegotiated
import br.com.torlalin.cleanversion.bill.negotitation.models.Plot
import br.com.torlalin.cleanversion.bill.negotitation.models.SectionHeader
import br.com.torlalin.cleanversion.bill.negotitation.models.SectionItem
import br.com.torlalin.cleanversion.bill.negotitation.models.TypeSection

class SectionRecyclerViewAdapter(
	private val sections: List<SectionItem<*>>,
	private val clickListener: (DetailBillNegotiated) -> Unit,
	private val goBillActivity: (DetailBillNegotiated) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return if (viewType == TypeSection.HEADER.ordinal) {
			HeaderSectionViewHolder(
				LayoutInflater.from(parent.context)
					.inflate(R.layout.item_header_section_negotiated_bill, parent, false)
			)
		} else {
			SectionViewHolder(
				LayoutInflater.from(parent.context)
					.inflate(R.layout.item_section_opened_bills, parent, false)
			)
		}
	}

	override fun getItemCount() = sections.size

	private fun getSection(position: Int) = sections[position]

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// Header entries must carry a SectionHeader as content. Other entries must have a non-null
		// sectionName and a List<Plot> as content, or the cast or the !! throws. A null isComposed
		// is passed on as false.
		if (getItemViewType(position) == TypeSection.HEADER.ordinal) (holder as HeaderSectionViewHolder)
			.bind(getSection(position).content as SectionHeader)
		else (holder as SectionViewHolder).bind(
			getSection(position).sectionName!!,
			ItemRecyclerViewAdapter(
				getSection(position).isComposed ?: false,
				getSection(position).content as List<Plot>,
				clickListener,
				goBillActivity
			)
		)
	}

	override fun getItemViewType(position: Int): Int {
		return sections[position].typeSection.ordinal
	}

	inner class HeaderSectionViewHolder(itemView: View) :
		RecyclerView.ViewHolder(itemView) {
		private val titleSectionHeader by lazy { itemView.findViewById<TextView>(R.id.date_negotiated_bill) }

		fun bind(sectionHeader: SectionHeader) {
			titleSectionHeader.text = sectionHeader.labelNegotiationDate
		}
	}

	inner class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		private val sectionName by lazy { itemView.findViewById<TextView>(R.id.label_section_negotiated_bill) }

		fun bind(sectionName: String, adapter: ItemRecyclerViewAdapter) {
			this.sectionName.text = sectionName
			recyclerView().adapter = adapter
		}

		/**
		 * Looks up the nested list and gives it a new LinearLayoutManager on every bind. Nested
		 * scrolling is turned off, so scrolling is left to the outer list.
		 */
		private fun recyclerView(): RecyclerView =
			itemView.findViewById<RecyclerView>(R.id.section_recycler_view).apply {
				layoutManager = LinearLayoutManager(itemView.context)
				isNestedScrollingEnabled = false
			}
	}
}

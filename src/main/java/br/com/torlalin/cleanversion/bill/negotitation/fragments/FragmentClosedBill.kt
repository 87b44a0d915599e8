/*
 * Shows the closed negotiations tab. After the view is created, it asks the fragment-scoped
 * NegotiatedBillViewModel to fetch bills, then observes the loaded result and passes its closed
 * negotiations to setupView. setupView either fills the list through a
 * ClosedItemRecyclerViewAdapter or, for an empty list, shows the empty-state container. The list
 * and the empty state are looked up lazily from the fragment's view, so they may only be touched
 * once onCreateView has inflated the layout.
 */
package br.com.torlalin.cleanversion.bill.negotitation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.bill.negotitation.adapters.ClosedItemRecyclerViewAdapter
import br.com.torlalin.cleanversion.bill.negotitation.analytics.NegotiationAnalytics
import br.com.torlalin.cleanversion.bill.negotitation.models.Debt
import br.com.torlalin.cleanversion.bill.negotitation.viewmodel.NegotiatedBillViewModel

class FragmentClosedBill : RenegotiatedFragment() {

	/**
	 * Scoped to this fragment, so the same instance is returned for the fragment's lifetime,
	 * across configuration changes.
	 */
	private val viewModel by lazy {
		ViewModelProviders.of(this).get(NegotiatedBillViewModel::class.java)
	}

	private val recyclerViewClosedBills by lazy {
		view!!.findViewById<RecyclerView>(R.id.recycler_view_closed_bills).apply {
			layoutManager = LinearLayoutManager(this@FragmentClosedBill.context)
		}
	}

	// Sets the closed-tab description text before returning the empty state container
	private val emptyState by lazy {
		view!!.findViewById<TextView>(R.id.description_empty_state_negotiation_bill_screen)
			.apply {
				text = getString(R.string.description_empty_state_closed_tab)
			}
			view!!.findViewById<View>(R.id.included_empty_state_closed_tab)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_renegotiated_closed_tab, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		viewModel.fetchBills()
		observeBillsLoaded()
	}

	private fun observeBillsLoaded() {
		// Null results are skipped, and each non-null value redraws the tab from its
		// closedNegotiations().
		viewModel.billsLoaded().observe(this, Observer {
			it?.let {debt ->
				setupView(debt.closedNegotiations())
			}
		})
	}

	private fun setupView(listClosedBills: List<Debt>) {
		// Returns before any adapter is set, so the list itself is left as it was.
		if(listClosedBills.isEmpty()) {
			emptyState.visibility = View.VISIBLE
			return
		}
		emptyState.visibility = View.GONE
		recyclerViewClosedBills.adapter = ClosedItemRecyclerViewAdapter(listClosedBills)
	}

	override fun logEvent() {
		NegotiationAnalytics.getInstance(context).tagEvent("Negotiation: BillClosed View")
	}

	override fun fragmentName() = "FECHADAS"

}

/*
 * Shows the pending-bills tab. Once the view exists, it asks the view model to fetch bills and
 * observes the result. It logs analytics, then fills a sectioned RecyclerView or shows an empty
 * state. The lazy view lookups call requireView(), so they only work after onCreateView has
 * returned the inflated layout. Item callbacks from the adapter open one of two activities.
 */
package br.com.torlalin.cleanversion.bill.negotitation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.bill.negotitation.activities.ActivityDetailNegotiatedBills
import br.com.torlalin.cleanversion.bill.negotitation.activities.ActivityExplanationAboutInvoice
import br.com.torlalin.cleanversion.bill.negotitation.activities.ActivityNegotiatedBills
import br.com.torlalin.cleanversion.bill.negotitation.adapters.SectionRecyclerViewAdapter
import br.com.torlalin.cleanversion.bill.negotitation.analytics.NegotiationAnalytics
import br.com.torlalin.cleanversion.bill.negotitation.analytics.OriginCameFrom
import br.com.torlalin.cleanversion.bill.negotitation.models.DetailBillNegotiated
import br.com.torlalin.cleanversion.bill.negotitation.models.RenegotiatedDebt
import br.com.torlalin.cleanversion.bill.negotitation.models.SectionItem
import br.com.torlalin.cleanversion.bill.negotitation.viewmodel.NegotiatedBillViewModel

class FragmentPendingBill : RenegotiatedFragment(), LifecycleObserver {

    private val viewModel by lazy {
        ViewModelProviders.of(this).get(NegotiatedBillViewModel::class.java)
    }

    private val recyclerViewPendingBills: RecyclerView by lazy {
        requireView().findViewById<RecyclerView>(R.id.recycler_view_pending_bills).apply {
            layoutManager = LinearLayoutManager(this@FragmentPendingBill.context)
        }
    }
    /**
     * The first lookup only sets the empty-state text as a side effect. The lazy value is the last
     * expression, the included container view whose visibility setupView toggles.
     */
    private val emptyState by lazy {
        requireView().findViewById<TextView>(R.id.description_empty_state_negotiation_bill_screen).apply {
            text = getString(R.string.description_empty_state_pending_tab)
        }
        requireView().findViewById<View>(R.id.included_empty_state_pending_tab)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_renegotiated_pending_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fetch is requested before the observer is attached, and the observer then builds the
        // screen from whatever the view model emits.
        viewModel.fetchBills()
        observeBillsLoaded()
    }

    /**
     * The fragment itself is the lifecycle owner here. A null emission is skipped by the safe
     * call; otherwise analytics are logged before the list is built.
     */
    private fun observeBillsLoaded() = viewModel.billsLoaded().observe(this, Observer<RenegotiatedDebt> {
        it?.run {
            log(analyticsProperties)
            setupView(billBySection)
        }
    })

    private fun setupView(sections: List<SectionItem<*>>) {
        // With an empty list, only the empty state is shown and no adapter is set.
        if (sections.isEmpty()) {
            emptyState.visibility = View.VISIBLE
        } else {
            emptyState.visibility = View.GONE
            // The adapter receives seeDetail and goToBillActivity as function references;
            // SectionRecyclerViewAdapter decides which interaction triggers which.
            recyclerViewPendingBills.adapter = SectionRecyclerViewAdapter(sections, ::seeDetail, ::goToBillActivity)
        }
    }

    private fun seeDetail(debtBillNegotiated: DetailBillNegotiated) {
        // When the fragment has no activity, nothing starts. The request code lets the result come
        // back to the host activity.
        activity?.apply {
            ActivityDetailNegotiatedBills.start(this, debtBillNegotiated, ActivityNegotiatedBills.REQUEST_CODE)
        }
    }

    private fun goToBillActivity(debtBillNegotiated: DetailBillNegotiated) {
        // When there is no context, nothing happens.
        context?.apply {
            ActivityExplanationAboutInvoice.start(this, debtBillNegotiated)
        }
    }

    /**
     * Writes Origin into the given map in place, so the analyticsProperties of the emitted debt
     * keep that key after the event is tagged.
     */
    private fun log(map: MutableMap<String, Any>) {
        map["Origin"] = OriginCameFrom.getInstance().cameFrom
        NegotiationAnalytics.getInstance(context).tagEvent("Negotiation: BillOpen View", map)
    }

    /**
     * Returns the label for this tab; logEvent is left empty because logging happens in log when
     * bills arrive.
     */
    override fun fragmentName(): String = "EM ABERTO"
    override fun logEvent() {}
}

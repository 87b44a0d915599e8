/*
 * Shows the result of a successful contract and lets the user return home. The PromotionsViewModel
 * is taken from the activity, so its state is shared with other screens of that activity. Each
 * emitted Contract is stored and used to refresh the protocol, internet data and monthly price
 * views. The back button forwards its click to the view model.
 */
package br.com.torlalin.cleanversion.promotions.membership

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.promotions.PromotionsViewModel
import br.com.torlalin.cleanversion.promotions.domain.Contract

class ContractSuccessFragment : Fragment() {

    private lateinit var viewModel: PromotionsViewModel

    private var contract: Contract? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_promotion_contract_success, container, false)
    }

    /**
     * Setup runs here, not in onCreateView, because it needs the activity and getView(), and their
     * !! would fail before the view is inflated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViewModel()
    }

    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(activity!!).get(PromotionsViewModel::class.java)
        viewModel.observeContractSuccess(this, Observer {
            contract = it
            updateContent()
        })

        getView()!!.findViewById<Button>(R.id.button_back_to_home).setOnClickListener { viewModel.onGoToHomeScreenClicked() }
    }

    private fun updateContent() {
        getView()!!.findViewById<TextView>(R.id.text_protocol_id).text = contract?.protocol ?: "-"
        getView()!!.findViewById<TextView>(R.id.text_internet_upgrade_value).text = contract?.netData ?: "-"
        // A null contract shows dashes and a price of "0.0", which MonthlyPriceView renders as "0"
        // and ",00".
        getView()!!.findViewById<MonthlyPriceView>(R.id.view_monthly_price_value).setPrice(contract?.price ?: "0.0")
    }
}

/*
 * Shows the promotions held by the activity-scoped PromotionsViewModel. Once the activity exists,
 * the fragment clears the header, builds the RecyclerView with a PromotionsAdapter whose item
 * clicks go back to the view model, then observes loading, content and error events. Content is
 * turned into sectioned view details before reaching the adapter, while null or empty content
 * shows a message view instead. The view model comes from the activity, so anything obtaining it
 * from the same activity shares its state.
 */
package br.com.torlalin.cleanversion.promotions.availables

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.promotions.PromotionsViewModel
import br.com.torlalin.cleanversion.promotions.domain.Promotion

import kotlinx.android.synthetic.main.fragment_promotion_list_with_header.*
import kotlinx.android.synthetic.main.fragment_promotion_list_with_header.view.*

class AvailablePromotionsFragment : Fragment() {

    private lateinit var adapter: PromotionsAdapter
    private lateinit var viewModel: PromotionsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_promotion_list_with_header, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(R.id.text_view_header).setText(R.string.empty)
        // The adapter must exist before observers are registered, because displayPromotions writes
        // to the lateinit adapter when content arrives.
        setupRecyclerView()
        setupViewModel()
    }

    private fun setupRecyclerView() {
        recycler_view.layoutManager = LinearLayoutManager(context)
        // viewModel is read only when an item is clicked, after setupViewModel has assigned it.
        adapter = PromotionsAdapter { viewModel.onPromotionClicked(it) }
        recycler_view.adapter = adapter
    }

    private fun setupViewModel() {
        // With no attached activity nothing is observed and viewModel stays unassigned.
        activity?.let { activity ->
            viewModel = ViewModelProviders.of(activity).get(PromotionsViewModel::class.java)
            viewModel.apply {
                // Observers use this fragment's view lifecycle as owner and are only called while it is
                // active, which is what the view!! calls below rely on.
                observeStartLoading(viewLifecycleOwner, Observer {
                    startLoading()
                })
                observeStopLoading(viewLifecycleOwner, Observer {
                    stopLoading()
                })
                observePromotionsEvent(viewLifecycleOwner, Observer {
                   updateContent(it)
                })
                observePromotionsError(viewLifecycleOwner, Observer {
                   displayError()
                })
            }
        }
    }

    private fun startLoading() {
        view!!.image_view_loading.visibility = View.VISIBLE
    }

    private fun stopLoading() {
        view!!.image_view_loading.visibility = View.GONE
    }

    // Chooses what to show: null gives the error message, an empty list gives the empty message,
    // and, for example, a list of three promotions goes to the adapter. Loading visibility is left
    // to the separate stop-loading event.
    private fun updateContent(promotions: List<Promotion>?) = when {
        promotions == null -> displayError()
        promotions.isEmpty() -> displayEmptyView()
        else -> displayPromotions(promotions)
    }

    private fun displayPromotions(promotions: List<Promotion>) {
        adapter.promotions = PromotionsViewDetailAdapter(promotions).convert()
    }

    private fun displayError() {
        setupAndShowMessageView(R.drawable.img_error, R.string.promotions_fragment_contract_error)
    }

    private fun displayEmptyView() {
        setupAndShowMessageView(R.drawable.ic_sem_itens_inbox, R.string.available_sales_empty_message)
    }

    // The message view changes only while a context exists, that is, while the fragment is
    // attached. Both callers pass their own message, so the default is not used here.
    private fun setupAndShowMessageView(@DrawableRes iconId: Int, @StringRes messageId: Int = R.string.empty) {
        context?.let {
            text_message?.setTopDrawable(iconId)
            text_message.setText(messageId)
            text_message.visibility = View.VISIBLE
        }
    }
}

/**
 * Places the drawable above the text at its intrinsic size, clearing any left, right and bottom
 * drawables.
 */
internal fun TextView.setTopDrawable(@DrawableRes iconId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(null,
            ContextCompat.getDrawable(context, iconId), null, null)
}

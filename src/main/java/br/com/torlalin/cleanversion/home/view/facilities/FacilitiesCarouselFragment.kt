/*
 * Hosts the facilities carousel card on the home screen. It sets up a horizontal RecyclerView and
 * registers the view model as a lifecycle observer. Each time the view model publishes an item
 * list, the fragment builds a new adapter sized for that list. Card width comes from
 * FacilitiesCardWidthCalculator, which is given the item count. A tap first runs the item's
 * executor against the host activity and then lets the view model log the selection.
 */
package br.com.torlalin.cleanversion.home.view.facilities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.home.fragments.BaseHomeCardFragment
import br.com.torlalin.cleanversion.home.view.FacilitiesCardWidthCalculator
import org.koin.android.viewmodel.ext.android.getViewModel

class FacilitiesCarouselFragment : BaseHomeCardFragment() {

    private val viewModel by lazy { getViewModel<FacilitiesCarouselViewModel>() }

    companion object {
        private const val FACILITIES_CAROUSEL_FRAGMENT_TAG = "bottomCardsDefault"
        const val FACILITIES_CAROUSEL_SIDE_PADDING = 32f
    }

    override fun setCardTag() {
        tag = FACILITIES_CAROUSEL_FRAGMENT_TAG
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_facilities_carousel, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The layout manager is set once here; later lists only swap the adapter.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).run {
            layoutManager = LinearLayoutManager(this@FacilitiesCarouselFragment.context, LinearLayoutManager.HORIZONTAL, false)
        }

        // Everything below needs the host activity; if it is null, nothing is observed and the
        // list stays empty.
        activity?.let { parentActivity ->
            val facilitiesWidthCalculator =
                FacilitiesCardWidthCalculator.make(parentActivity, parentActivity.windowManager)
            // Registering the view model lets its ON_CREATE handler post the item lists that the
            // observer below receives.
            lifecycle.addObserver(viewModel)
            viewModel.observeItemsEvent(viewLifecycleOwner, Observer { items ->
                val itemSizeInPixels = facilitiesWidthCalculator.calculate(items.size).toInt()
                requireView().findViewById<RecyclerView>(R.id.recycler_view).run {
                    // Each new list replaces the whole adapter instead of updating the old one.
                    adapter = FacilitiesCarouselAdapter(itemSizeInPixels, items) { item ->
                        item.executor(parentActivity)
                        viewModel.onItemSelected(item)
                    }
                }
            })
        }
    }
}

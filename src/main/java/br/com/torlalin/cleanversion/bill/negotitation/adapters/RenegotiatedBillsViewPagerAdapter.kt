/*
 * Serves a fixed list of tab fragments to a pager, where the count is the list size and each tab
 * title is that fragment's fragmentName.
 */
package br.com.torlalin.cleanversion.bill.negotitation.adapters

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import br.com.torlalin.cleanversion.bill.negotitation.fragments.RenegotiatedFragment

class RenegotiatedBillsViewPagerAdapter(
    fm: FragmentManager,
    private val listRenegotiatedFragments: List<RenegotiatedFragment>
) : FragmentStatePagerAdapter(fm) {
    /**
     * Returns the same stored instance every time instead of building a new fragment.
     */
    override fun getItem(position: Int): RenegotiatedFragment {
        return listRenegotiatedFragments[position]
    }

    override fun getCount(): Int = listRenegotiatedFragments.size

    override fun getPageTitle(position: Int): CharSequence {
        return listRenegotiatedFragments[position].fragmentName()
    }
}

/*
 * Shows the user's renegotiated bills in a two-tab pager, with a loading or error fragment in a
 * frame layout while data is fetched. onCreate must assign the presenter before loadNegotiations
 * runs, because loading calls into it at once. The presenter answers through onBillsLoaded or
 * onError, and both switch to the UI thread. On success the debt is cached and the pager is built
 * while the frame is hidden. On failure the loading fragment is swapped for an error fragment
 * whose retry runs the loading path again.
 */
package br.com.torlalin.cleanversion.bill.negotitation.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.viewpager.widget.ViewPager

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.base.activity.BaseActivity
import br.com.torlalin.cleanversion.bill.negotitation.RuntimeRenegotiationCache
import br.com.torlalin.cleanversion.bill.negotitation.adapters.RenegotiatedBillsViewPagerAdapter
import br.com.torlalin.cleanversion.bill.negotitation.fragments.FragmentClosedBill
import br.com.torlalin.cleanversion.bill.negotitation.fragments.FragmentPendingBill
import br.com.torlalin.cleanversion.bill.negotitation.fragments.RenegotiatedFragment
import br.com.torlalin.cleanversion.bill.negotitation.models.RenegotiatedDebt
import br.com.torlalin.cleanversion.bill.negotitation.presenter.MvPNegotiationPresenter
import br.com.torlalin.cleanversion.bill.negotitation.presenter.NegotiationPresenter
import br.com.torlalin.cleanversion.fragment.ErrorFragment
import br.com.torlalin.cleanversion.fragment.LoadingFragment

import kotlinx.android.synthetic.main.activity_renegotiated_bill.*

class ActivityNegotiatedBills : BaseActivity(), MvPNegotiationPresenter.View {

    // Lateinit, so any use before onCreate assigns it throws UninitializedPropertyAccessException.
    private lateinit var presenter: NegotiationPresenter
    // Kept across retries so the same instance is reused rather than a new one created on each
    // load.
    private var loadingFragment: LoadingFragment? = null
    private var errorFragment: ErrorFragment? = null

    // Stays null until setupPager runs, so page selections before that log nothing.
    private var adapter: RenegotiatedBillsViewPagerAdapter? = null

    companion object {
        /**
         * Compared in onActivityResult; the private setter lets other code read it but not change
         * it.
         */
        var REQUEST_CODE = 365
            private set

        @JvmStatic
        fun start(context: Context) {
            // Launches without asking for a result, so this screen's setResult only reaches a
            // caller that used startActivityForResult itself.
            context.startActivity(
                Intent(context, ActivityNegotiatedBills::class.java)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_renegotiated_bill)
        presenter = NegotiationPresenter(view = this)
        setupToolbar()
        loadNegotiations()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, and cancelled or failed results, are ignored.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            // Marks this screen's own result OK so its caller also learns of the change, then asks
            // for fresh data.
            presenter.refreshNegotiatedBills()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(negotiation_bill_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.title_negotiated_bill_screen)
        negotiation_bill_toolbar.setNavigationOnClickListener { finish() }
    }

    private fun setupPager() {
        // Hides the frame holding the loading or error fragment so the pager shows.
        activity_renegotiated_bill_frame_layout.visibility = View.GONE
        // List order fixes the tab order: position 0 is pending, position 1 is closed.
        val tabFragments = listOf<RenegotiatedFragment>(FragmentPendingBill(), FragmentClosedBill())
        adapter = RenegotiatedBillsViewPagerAdapter(supportFragmentManager, tabFragments)
        // Tab titles come from the adapter's getPageTitle, that is each fragment's fragmentName.
        activity_renegotiated_bill_tab_layout.setupWithViewPager(activity_renegotiated_bill_view_pager)
        activity_renegotiated_bill_view_pager.adapter = adapter
        activity_renegotiated_bill_view_pager.addOnPageChangeListener(listener)
    }

    private fun loadNegotiations() {
        // On a retry, the error screen is removed before loading starts again.
        errorFragment?.let { removeFragment(it) }
        if (loadingFragment == null) loadingFragment = LoadingFragment.newInstance()
        loadingFragment?.let { addFragment(it, R.id.activity_renegotiated_bill_frame_layout) }
        presenter.loadNegotiatedBills()
    }

    private fun showErrorFragment() {
        loadingFragment?.let { removeFragment(it) }
        if (errorFragment == null) {
            errorFragment = ErrorFragment.newInstance()
        }
        // The fragment added is whatever retry returns; if that is null, nothing is added.
        errorFragment?.retry { loadNegotiations() }?.let { addFragment(it, R.id.activity_renegotiated_bill_frame_layout) }
        // Shows the frame again, since a previous setupPager may have hidden it.
        activity_renegotiated_bill_frame_layout.visibility = View.VISIBLE
    }

    private val listener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            // no-op
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // no-op
        }

        override fun onPageSelected(position: Int) {
            // Swiping to position 1, for example, calls logEvent on the closed-bills fragment.
            adapter?.getItem(position)?.logEvent()
        }
    }

    override fun onBillsLoaded(renegotiatedDebt: RenegotiatedDebt) {
        // The debt is stored on the calling thread before the pager is built.
        RuntimeRenegotiationCache.put(renegotiatedDebt)
        // The callback may arrive off the main thread, and views may only be touched on the UI
        // thread.
        runOnUiThread {
            setupPager()
        }
    }

    override fun onError() {
        runOnUiThread {
            showErrorFragment()
        }
    }

}

/*
 * Shows a loading fragment while ThabLoadingViewModel decides where the user goes, then opens
 * either the invoice history or the thab screen and finishes itself. The view model is added as a
 * lifecycle observer, so its ON_CREATE work is driven by this activity. The activity observes the
 * view model's two redirect events. The bill id travels as an intent extra set by startWithBillId,
 * and only the invoice-history route uses it.
 */
package br.com.torlalin.cleanversion.bill.v4.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor
import br.com.torlalin.cleanversion.bill.v4.presenter.ThabLoadingViewModel
import br.com.torlalin.cleanversion.fragment.LoadingFragment
import br.com.torlalin.cleanversion.thab.model.Thab
import kotlin.jvm.JvmStatic

class ThabLoadingActivity : AppCompatActivity() {

    private lateinit var viewModel: ThabLoadingViewModel

    private fun getReceivedBillId() =
            intent.run {
                // Yields null when the extra is absent; startWithBillId can also store a null id.
                if(hasExtra(ARGUMENT_BILL_ID))
                    getStringExtra(ARGUMENT_BILL_ID)
                else
                    null
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_frame)

        setupToolbar()
        setupFragment()

        viewModel = ViewModelProviders.of(this).get(ThabLoadingViewModel::class.java)
        // Both observers are registered later in this same onCreate, before the lifecycle
        // dispatches ON_CREATE to the view model, so they are in place when start runs.
        lifecycle.addObserver(viewModel)

        viewModel.redirectToInvoice.observe(this, Observer {
            InvoiceInteractor.showInvoiceHistory(this, getReceivedBillId(), false)
            // Finishing removes the loading screen from the back stack once the next screen is
            // launched.
            finish()
        })

        viewModel.redirectToThab.observe(this, Observer<Thab> {

            InvoiceInteractor.showThab(this, it)
            finish()
        })
    }

    private fun setupToolbar() {

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupFragment() {
        val fragment = LoadingFragment.newInstance()
        // After recreation the fragment manager restores the earlier fragment under this tag, and
        // this check stops a second one from being added.
        if (supportFragmentManager.findFragmentByTag("loading") == null)
            supportFragmentManager.beginTransaction().add(R.id.frame, fragment, "loading").commit()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {

        private const val ARGUMENT_BILL_ID = "argument_bill_id"

        @JvmStatic
        fun startWithBillId(activity: Activity, billId: String?) {
            val intent = Intent(activity, ThabLoadingActivity::class.java)
            intent.putExtra(ARGUMENT_BILL_ID, billId)
            activity.startActivity(intent)
        }
    }

}

/*
 * Shows entry points to detailed minutes and internet consumption, driven by the view model's view
 * state. A loading state swaps the content for a shimmer. A retrieved invoice is stored in the
 * invoice field, restores the content and sets up both buttons under their feature flags. The
 * minutes button needs READ_CONTACTS: when it is missing, it is requested, and the voice screen
 * opens from the permission result. The voice screen reads the stored invoice, so nothing opens
 * until an invoice has arrived.
 */
package br.com.torlalin.cleanversion.consumption

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.bill.model.DetailedBill
import br.com.torlalin.cleanversion.bill.v4.activity.BillVoiceConsumptionActivity
import br.com.torlalin.cleanversion.datausage.DataUsageInteractor
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor
import kotlinx.android.synthetic.main.activity_consumption.*
import org.koin.android.viewmodel.ext.android.viewModel

class ConsumptionActivity : AppCompatActivity() {
    private val viewModel : MinuteConsumptionViewModel by viewModel()
    private lateinit var analytics: ConsumptionAnalytics
    private var invoice : DetailedBill? = null
    val permissions = arrayOf(Manifest.permission.READ_CONTACTS)
    private val PERMISSIONS_REQUEST_CODE = 500


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consumption)
        setupToolbar()
        setupAnalytics()
        // Registers the view model for this activity's lifecycle events before its state is
        // observed.
        lifecycle.addObserver(viewModel)
        viewModel.observeViewState(this, Observer {
            updateInvoice(it)
        })
        // Runs on every onCreate, so recreating the activity tracks the tap again.
        analytics.trackDetailConsumptionButton()
    }

    private fun setupAnalytics() {
        analytics = ConsumptionAnalytics(this)
    }

    private fun updateInvoice(viewState: ViewState) {
        when(viewState) {
            is ViewState.LoadingStart -> displayShimmers()
            is ViewState.InvoiceRetrieved -> {
                // Stored before the buttons are set up, because the minutes button checks for an
                // invoice and the voice screen reads its fields.
                invoice = viewState.invoice
                hideShimmers()
                setupInternetConsumptionButton()
                setupMinutesConsumptionButton()
            }
        }

    }

    private fun displayShimmers() {
        content.visibility = View.GONE
        content_shimmer.visibility = View.VISIBLE
    }

    private fun hideShimmers() {
        content.visibility = View.VISIBLE
        content_shimmer.visibility = View.GONE
    }

    private fun setupMinutesConsumptionButton() {
        // Needs both the flag and an invoice; otherwise the button is hidden and keeps no click
        // listener from this call.
        if(isMinuteConsumptionEnabled() && isThereAnyInvoice()) {
            minutes_consumption.visibility = View.VISIBLE
            minutes_consumption.setOnClickListener {
                showMinutesConsumptionDetails()
            }
        } else {
            minutes_consumption.visibility = View.GONE
        }
    }

    private fun showMinutesConsumptionDetails() {
        // If the permission is already granted, the screen opens at once; otherwise it opens later
        // from onRequestPermissionsResult.
        if(checkPermission(permissions)){
            openVoiceConsumptionScreen()
        } else {
            requestPermission(permissions, PERMISSIONS_REQUEST_CODE)
        }
    }

    // Runtime permissions only need checking from Android M on
    private fun checkPermission(permissions: Array<String>): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Stops at the first permission that is not granted; an empty array counts as granted.
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    private fun requestPermission(permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only the code sent by showMinutesConsumptionDetails is handled; other codes are
            // ignored.
            PERMISSIONS_REQUEST_CODE ->
                if (grantResults.isNotEmpty()) {
                    for (i in permissions.indices) {
                        // A single denial ends the handling without opening the voice screen.
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED)
                            return
                    }
                    openVoiceConsumptionScreen()
                }
        }
    }

    private fun openVoiceConsumptionScreen(){
        // Does nothing while no invoice is stored, so the minutes tap is tracked only when the
        // screen really opens.
        invoice?.let{
            analytics.trackConsumptionMinutesButton()
            // Hands the bill id, payment status and cycle start and end to the voice consumption
            // screen under these extra keys.
            val intent = Intent(
                this,
                BillVoiceConsumptionActivity::class.java
            ).putExtra("billId", it.id)
                .putExtra("billStatus", it.paymentStatus)
                .putExtra("billCycleStart", it.cycleStart)
                .putExtra("billCycleEnd", it.cycleEnd)
            startActivity(intent)
        }
    }

    private fun setupInternetConsumptionButton() {
        if(isDataConsumptionEnabled()) {
            internet_consumption.visibility = View.VISIBLE
            internet_consumption.setOnClickListener {
                showInternetConsumptionDetails()
            }
        } else {
            internet_consumption.visibility = View.GONE
        }
    }

    private fun showInternetConsumptionDetails() {
        analytics.trackConsumptionInternetButton()
        // The string is passed to DataUsageInteractor as the origin of this request.
        DataUsageInteractor.showDataUsage(this, "see_details")
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun isMinuteConsumptionEnabled() : Boolean =
        FeatureFlagInteractor.isFeatureFlagEnabled("home.minutes.consumption")

    /**
     * Either flag on its own is enough to show the internet button.
     */
    private fun isDataConsumptionEnabled() : Boolean =
        FeatureFlagInteractor.isFeatureFlagEnabled("home.data.consumption.new") ||
        FeatureFlagInteractor.isFeatureFlagEnabled("home.data.consumption")

    private fun isThereAnyInvoice() : Boolean = invoice != null

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            // Makes the toolbar's up arrow behave like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}

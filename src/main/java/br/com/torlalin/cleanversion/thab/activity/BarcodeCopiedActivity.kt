/*
 * Shows the total value, due date and barcode string of a BarcodeModel that another screen hands
 * over through start as an intent extra. onCreate inflates the layout, sets up the toolbar, reads
 * the extra back and fills in the views only when the extra is present. Both the toolbar's
 * navigation arrow and the go-back button just finish the screen, returning to whichever activity
 * called start.
 */
package br.com.torlalin.cleanversion.thab.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.thab.model.BarcodeModel
import br.com.torlalin.cleanversion.util.DateUtils
import br.com.torlalin.cleanversion.util.StringUtils
import kotlin.jvm.JvmStatic

class BarcodeCopiedActivity : AppCompatActivity() {

    companion object {
        const val BARCODE_EXTRA = "BARCODE_EXTRA"

        @JvmStatic
        fun start(activity: Activity, model: BarcodeModel) {
            val intent = Intent(activity, BarcodeCopiedActivity::class.java).apply {
                // retrieveIntent reads this back with getSerializableExtra, so the model has to
                // travel as a Serializable under this key.
                putExtra(BARCODE_EXTRA, model)
            }
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cv_activity_barcode_copied)
        setupToolbar()
        val barcode = retrieveIntent()
        // Without the extra, the toolbar is still set up but the text views keep their layout
        // defaults.
        barcode?.let { setupView(it) }
    }
    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.barcode_copied_toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = getString(R.string.barcode_success)
        }
        // Up navigation is handled here by finishing, so no parent activity declaration is needed
        // for it.
        findViewById<Toolbar>(R.id.barcode_copied_toolbar).setNavigationOnClickListener {
            finish()
        }
    }

    private fun retrieveIntent(): BarcodeModel? =
            if (intent.hasExtra(BARCODE_EXTRA)) {
                // hasExtra only guards against a missing key; a value of another type stored under
                // it would make the cast throw.
                intent?.getSerializableExtra(BARCODE_EXTRA) as BarcodeModel
            } else null

    private fun setupView(barcodeModel: BarcodeModel) {
        //valor total
        findViewById<TextView>(R.id.barcode_copied_value_textview).text = String.format(
                getString(R.string.thab_value),
                StringUtils.formatPriceToText(barcodeModel.totalValue))

        //vencimento
        findViewById<TextView>(R.id.barcode_copied_due_date_textview).text = String.format(
                getString(R.string.thab_due_date),
                DateUtils.convertDateToString(barcodeModel.dueDate))

        // The barcode string is shown exactly as stored, with no formatting.
        findViewById<TextView>(R.id.barcode_copied_textview).text = barcodeModel.barcode

        findViewById<Button>(R.id.barcode_copied_go_back_buutton).setOnClickListener {
            finish()
        }

    }
}

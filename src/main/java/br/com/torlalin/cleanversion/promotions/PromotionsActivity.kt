/*
 * Runs the promotions flow in one frame: the list of available promotions is the root, and events
 * from the shared view model swap in the details or contract-success screen or close the activity.
 * The view model is also registered as a lifecycle observer here, so its start runs on each start
 * of this activity. Back handling is a replaceable lambda so the success screen can turn back into
 * closing the flow.
 */
package br.com.torlalin.cleanversion.promotions

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.promotions.availables.AvailablePromotionsFragment
import br.com.torlalin.cleanversion.promotions.details.PromotionDetailsFragment
import br.com.torlalin.cleanversion.promotions.membership.ContractSuccessFragment

class PromotionsActivity : AppCompatActivity() {
    private val availablePromotionsFragment = AvailablePromotionsFragment()
    private val detailsFragment = PromotionDetailsFragment()
    private val contractSuccessFragment = ContractSuccessFragment()
    /**
     * Starts as the default back behaviour, which pops the back stack or closes the activity when
     * the stack is empty; displayContractSuccess replaces it.
     */
    private var backPressStrategy: () -> Unit = { super.onBackPressed() }

    private lateinit var viewModel: PromotionsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotions)
        setupToolbar()

        // The observers are bound to this activity, so they fire only while it is at least started
        // and are removed when it is destroyed.
        viewModel = ViewModelProviders.of(this).get(PromotionsViewModel::class.java).apply {
            lifecycle.addObserver(this)
            observePromotionDetailsEvent(this@PromotionsActivity, Observer {
                displayDetailFragment()
            })
            observeContractSuccess(this@PromotionsActivity, Observer {
                displayContractSuccess()
            })
            observeHomeRedirection(this@PromotionsActivity, Observer {
                finish()
            })
        }
        displayPromotionsList()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun displayDetailFragment() {
        replaceFragment(detailsFragment, "details")
         }

    /**
     * Replaces whatever is in the frame; by default the change slides and is pushed on the back
     * stack, so back returns to the previous screen.
     */
    private fun replaceFragment(
        fragment: Fragment,
        tag: String,
        animate: Boolean = true,
        backStack: Boolean = true
    ) {
        supportFragmentManager.beginTransaction()
            .apply {
                setTransition(FragmentTransaction.TRANSIT_UNSET)
                if (animate) {
                    // The four animations are enter, exit, pop-enter and pop-exit, so popping
                    // plays the reverse slide.
                    setCustomAnimations(
                        R.anim.slide_in_left,
                        R.anim.slide_out_left,
                        R.anim.slide_in_right,
                        R.anim.slide_out_right
                    )
                }
                replace(
                    R.id.frame, fragment,
                    tag
                )
                if (backStack) {
                    addToBackStack(null)
                }
            }
            .commit()
    }

    private fun displayContractSuccess() {
        // The success screen is kept off the back stack, so back would otherwise pop the earlier
        // details entry; finishing ends the flow here instead.
        backPressStrategy = { finish() }
        replaceFragment(contractSuccessFragment, "contract_success", backStack = false)
    }

    /**
     * The up arrow closes the whole flow from any screen rather than stepping back one fragment.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onBackPressed() {
        backPressStrategy()
    }

    /**
     * No animation and no back stack entry make the list the root, so back from it closes the
     * activity.
     */
    private fun displayPromotionsList() {
        replaceFragment(availablePromotionsFragment, "available_promotion", false, false)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context) = Intent(context, PromotionsActivity::class.java)
    }

}

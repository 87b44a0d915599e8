/*
 * Runs a two-step flow in which the user views an offer built from an extra-package bundle and a
 * plan-exchange eligibility, picks one, accepts the matching terms and confirms. The companion
 * builds the launching Intent and rejects missing or ineligible inputs before the activity can
 * start. On creation the activity reads those extras, hands them to the view model along with the
 * device IMEI and asks for VIEW_OFFER. After that it only reacts to the view model's requestState
 * and selectedOffer LiveData, swapping fragments into the container and toggling the loading
 * image, step indicator, terms group and confirm button. Once a success state is reached, both
 * back navigation and the confirm button return RESULT_OK and finish.
 */
package br.com.torlalin.cleanversion.binomial

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.binomial.fragment.BinomialOfferFragment
import br.com.torlalin.cleanversion.binomial.fragment.BinomialPackageSuccessFragment
import br.com.torlalin.cleanversion.binomial.fragment.BinomialPlanSuccessFragment
import br.com.torlalin.cleanversion.changeplan.activity.ChangePlanTermsWebViewActivity
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanEligible
import br.com.torlalin.cleanversion.combooffers.models.CycleResponse
import br.com.torlalin.cleanversion.combooffers.models.ExtraPackagesBundle
import br.com.torlalin.cleanversion.fragment.ErrorFragment
import br.com.torlalin.cleanversion.util.SessionUtils
import br.com.torlalin.cleanversion.views.StepIndicatorView
import org.koin.android.viewmodel.ext.android.viewModel

class BinomialActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_PACKAGE = "binomialActivity.package"
        const val EXTRA_CYCLE = "binomialActivity.cycle"
        const val PLANS_DATA = "binomialActivity.plans.data"

        /**
         * Validates the arguments before building the Intent, so a caller gets ArgumentsException
         * when packages or plans is null or the plan is not valid for exchange; cycle alone may be
         * null.
         */
        @Throws(ArgumentsException::class)
        @JvmStatic
        fun createIntent(
            activity: Activity,
            packages: ExtraPackagesBundle?,
            cycle: CycleResponse?,
            plans: ChangePlanEligible?
        ): Intent {
            ensureValidArguments(packages, plans)

            val bundle = Bundle()
            with (bundle) {
                putSerializable(EXTRA_PACKAGE, packages)
                putSerializable(EXTRA_CYCLE, cycle)
                putSerializable(PLANS_DATA, plans)
            }
            return Intent(activity, BinomialActivity::class.java).apply {
                putExtras(bundle)
            }
        }

        /**
         * Any one failing condition is enough to throw, and plan is null-checked first so
         * isValidForPlanExchange is only called on a non-null plan.
         */
        private fun ensureValidArguments(pack: ExtraPackagesBundle?, plan: ChangePlanEligible?) {
            if (pack == null || plan == null || !plan.isValidForPlanExchange()) {
                throw ArgumentsException()
            }
        }
    }

    /**
     * Extends Throwable directly rather than Exception, so a caller's catch of Exception will not
     * catch it; catch this type or Throwable.
     */
    class ArgumentsException : Throwable() {
        override val message: String?
            get() = "Binomial feature requires a valid ExtraPackagesBundle and ChangePlanEligible to work correctly"
    }

    private val viewModel: BinomialViewModel by viewModel()
    /**
     * Cast to a non-null type, so an Intent that was not built by createIntent and lacks this
     * extra makes the cast throw on first access.
     */
    private val planData: ChangePlanEligible by lazy {
        intent.getSerializableExtra(PLANS_DATA) as ChangePlanEligible
    }
    private val extraPackage: ExtraPackagesBundle by lazy {
        intent.extras?.get(EXTRA_PACKAGE) as ExtraPackagesBundle
    }
    /**
     * Nullable cast, matching createIntent, which accepts a null cycle.
     */
    private val extraCycle: CycleResponse? by lazy {
        intent.extras?.get(EXTRA_CYCLE) as CycleResponse?
    }
    private val imei: String by lazy {
        SessionUtils.getIMEI(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_binomial)

        setupToolbar()
        setupCheckBoxListener()
        setupTermsLink()
        setupViewModel()
    }

    /**
     * Runs on every stop, including backgrounding and configuration changes, not only when the
     * activity finishes.
     */
    override fun onStop() {
        super.onStop()

        viewModel.cancel()
    }

    /**
     * Routes the toolbar up arrow through onBackPressed so the same success check applies to both.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()

        return true
    }

    override fun onBackPressed() {
        // After a success state, back finishes with RESULT_OK instead of the default behaviour;
        // every other state, including a missing value, falls through to the default.
        when(viewModel.requestState.value) {
            is BinomialRequestState.ChangePlanSuccess,
            is BinomialRequestState.PackageBuySuccess -> backToHomeScreen()
            else -> super.onBackPressed()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupCheckBoxListener() {
        findViewById<CheckBox>(R.id.cbTerms).setOnCheckedChangeListener { _, isChecked ->
            findViewById<Button>(R.id.btnConfirm).apply {
                // Needs both a checked box and an offer other than NONE, so checking the box while
                // NONE is selected still leaves the button disabled.
                isEnabled = isChecked && (viewModel.selectedOffer.value != OfferType.NONE)
            }
        }
    }

    private fun setupTermsLink() {
        findViewById<TextView>(R.id.tvTermsLink).setOnClickListener {
            with (Intent(this, ChangePlanTermsWebViewActivity::class.java)) {
                putExtra("URL", "https://mobileapp.carrier.example/plan/v.1.0/changePlan/terms")
                putExtra("title_id", R.string.terms_of_use_title)
                startActivity(this)
            }
        }
    }

    private fun setupViewModel() {
        // The when has no else branch, so any other state leaves the screen as it is; errors are
        // always shown with animation.
        viewModel.requestState.observe(this, { newState ->
            when {
                newState is BinomialRequestState.Running -> showLoading()
                newState is BinomialRequestState.Error -> showError(newState.requestType, true)
                newState is BinomialRequestState.ViewOffer -> showViewOffer(newState)
                newState is BinomialRequestState.PackageBuySuccess -> showPackageSuccess(newState)
                newState is BinomialRequestState.ChangePlanSuccess -> showPlanSuccess(newState)
            }
        })
        viewModel.selectedOffer.observe(this, { selectedOffer ->
            updateControlsForOffer(selectedOffer)
        })

        // Reading these lazy properties here forces their casts, so bad extras fail during
        // onCreate rather than later.
        viewModel.initialize(imei, extraPackage, extraCycle, planData)
        viewModel.load(BinomialRequestType.VIEW_OFFER)
    }

    private fun showLoading() {
        findViewById<NestedScrollView>(R.id.scrollContainer).visibility = View.GONE
        findViewById<LinearLayout>(R.id.confirmationControls).visibility = View.GONE
        findViewById<View>(R.id.imgLoading).visibility = View.VISIBLE
    }

    private fun showError(requestType: BinomialRequestType, animate: Boolean) {
        findViewById<View>(R.id.imgLoading).visibility = View.GONE
        findViewById<LinearLayout>(R.id.confirmationControls).visibility = View.GONE
        findViewById<StepIndicatorView>(R.id.stepIndicator).visibility = View.GONE
        findViewById<NestedScrollView>(R.id.scrollContainer).visibility = View.VISIBLE

        // The views above are still updated, but a visible ErrorFragment is kept instead of being
        // replaced again on repeated errors.
        if (isCurrentFragment(ErrorFragment::class.java)) return

        val errorFragment = ErrorFragment.newInstance().apply {
            setOnRetryListener(object: ErrorFragment.ErrorFragmentRetryListener {
                override fun onRetry() {
                    // Retries the same request type that failed, because it is captured from
                    // showError's argument.
                    viewModel.load(requestType)
                }
            })
            setOnBackHomeButtonListener(object: ErrorFragment.OnBackHomeButtonListener {
                override fun onBackHomeButtonClicked() {
                    setResult(Activity.RESULT_OK)
                }

            })
        }
        replaceFragment(errorFragment, animate)
    }

    private fun showViewOffer(viewOffer: BinomialRequestState.ViewOffer) {
        findViewById<View>(R.id.imgLoading).visibility = View.GONE
        findViewById<StepIndicatorView>(R.id.stepIndicator).apply {
            this.setCurrentStep(1)
            visibility = View.VISIBLE
        }
        findViewById<NestedScrollView>(R.id.scrollContainer).visibility = View.VISIBLE
        // Resetting to NONE hides the terms group and unchecks the box; the button is then
        // disabled explicitly, since unchecking an already unchecked box does not fire the
        // listener.
        updateControlsForOffer(OfferType.NONE)

        findViewById<Button>(R.id.btnConfirm).apply {
            isEnabled = false
        }

        findViewById<LinearLayout>(R.id.confirmationControls).visibility = View.VISIBLE
        // The click listener is reassigned on each state change; updateViewsForSuccess later
        // replaces it with the return-home action.
        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            viewModel.load(BinomialRequestType.CONFIRM_OFFER)
        }

        replaceFragment(BinomialOfferFragment.newInstance(viewOffer))
    }

    private fun showPackageSuccess(packageSuccess: BinomialRequestState.PackageBuySuccess) {
        updateViewsForSuccess()
        replaceFragment(BinomialPackageSuccessFragment.newInstance(packageSuccess))
    }

    private fun showPlanSuccess(planSuccess: BinomialRequestState.ChangePlanSuccess) {
        updateViewsForSuccess()
        replaceFragment(BinomialPlanSuccessFragment.newInstance(planSuccess))
    }

    private fun updateViewsForSuccess() {
        findViewById<View>(R.id.imgLoading).visibility = View.GONE
        findViewById<StepIndicatorView>(R.id.stepIndicator).apply {
            // Moves to step 2 and marks it complete, so the indicator shows the whole flow as
            // finished.
            this.setCurrentStep(2)
            completeCurrentStep()
            visibility = View.VISIBLE
        }
        findViewById<NestedScrollView>(R.id.scrollContainer).visibility = View.VISIBLE
        // The terms group is hidden because the button now only leads back home.
        findViewById<LinearLayout>(R.id.groupTerms).visibility = View.GONE

        findViewById<Button>(R.id.btnConfirm).apply {
            isEnabled = true
            text = getString(R.string.back_initial_screen)
            visibility = View.VISIBLE
        }
        findViewById<LinearLayout>(R.id.confirmationControls).visibility = View.VISIBLE
        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            backToHomeScreen()
        }
    }

    private fun <T: Fragment> replaceFragment(fragment: T, animate: Boolean = true) {
        supportFragmentManager.beginTransaction().apply {
            if (animate) {
                setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right)
            }
            // The tag is the fragment's simple class name, which is what isCurrentFragment looks
            // up.
            replace(R.id.container, fragment, fragment.javaClass.simpleName)
            commit()
        }

        // Reset scroll for the new fragment
        findViewById<NestedScrollView>(R.id.scrollContainer).apply {
            // commit is asynchronous, so this scroll reset runs before the new fragment is
            // actually attached.
            scrollTo(0, 0)
        }
    }

    private fun <T: Fragment> isCurrentFragment(fragmentClass: Class<T>): Boolean {
        supportFragmentManager.apply {
            // Returns false both when no fragment has that tag and when the tagged fragment exists
            // but is not visible.
            return findFragmentByTag(fragmentClass.simpleName)?.isVisible ?: false
        }
    }

    /**
     * Runs on every selectedOffer change and from showViewOffer, so switching offers always clears
     * the terms checkbox and forces the user to accept again.
     */
    private fun updateControlsForOffer(selectedOffer: OfferType) {
        when (selectedOffer) {
            OfferType.PACKAGE -> {
                findViewById<CheckBox>(R.id.cbTerms).text = getString(R.string.binomial_package_offer_info)
                findViewById<LinearLayout>(R.id.groupTerms).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvTermsLink).visibility = View.GONE
            }
            OfferType.PLAN -> {
                findViewById<CheckBox>(R.id.cbTerms).text = getString(R.string.change_plan_user_terms_text)
                findViewById<LinearLayout>(R.id.groupTerms).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvTermsLink).visibility = View.VISIBLE
            }
            OfferType.NONE -> {
                // INVISIBLE rather than GONE keeps the terms area's space, so the layout does not
                // jump when an offer is picked.
                findViewById<LinearLayout>(R.id.groupTerms).visibility = View.INVISIBLE
            }
        }

        // Restores the label, which updateViewsForSuccess changes to the back-home text.
        findViewById<Button>(R.id.btnConfirm).text = getString(R.string.binomial_confirm)
        findViewById<CheckBox>(R.id.cbTerms).isChecked = false
    }

    private fun backToHomeScreen() {
        // RESULT_OK tells the caller the flow ended in success before the activity closes.
        setResult(Activity.RESULT_OK)
        finish()
    }

    @Suppress("unused")
    private fun backToComboOfferList() {
        finish()
    }

}

/*
 * Shows the confirmation screen after a package purchase. newInstance serializes the purchased
 * bundle and the operation response into the fragment arguments. Once the view exists,
 * setupContent reads them back to fill the title and protocol text. The expiration text comes
 * instead from the shared BinomialViewModel and falls back to a default string when it returns
 * null. The arguments are only present when the fragment is built through newInstance.
 */
package br.com.torlalin.cleanversion.binomial.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.binomial.BinomialRequestState
import br.com.torlalin.cleanversion.binomial.BinomialViewModel
import br.com.torlalin.cleanversion.combooffers.models.ExtraPackagesBundle
import br.com.torlalin.cleanversion.combooffers.models.PackageOperationResponse
import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * Display information of the recently purchased package.
 */
class BinomialPackageSuccessFragment : Fragment() {
    /**
     * Scoped to the host activity through Koin, so this is the same instance that other fragments
     * of that activity receive.
     */
    private val viewModel: BinomialViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_binomial_package_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
    }

    /**
     * Both casts use `as` on a nullable result, so a fragment created without newInstance throws a
     * cast exception here instead of getting null values.
     */
    private fun setupContent() {
        val packagesBundle =
            arguments?.get(ARG_PKG) as ExtraPackagesBundle
        val packageOperation = arguments?.get(ARG_PKG_OPERATION) as PackageOperationResponse

        setTitle(packagesBundle)
        setProtocol(packageOperation)
        setExpiration()
    }

    /**
     * The amount is upper-cased with the default locale before it is inserted into the title
     * format string.
     */
    private fun setTitle(packagesBundle: ExtraPackagesBundle) {
        view!!.findViewById<TextView>(R.id.tvTitle).text = getString(
            R.string.binomial_package_success_title_format,
            packagesBundle.amountFormatted.toUpperCase()
        )
    }

    private fun setProtocol(packageOperation: PackageOperationResponse) {
        view!!.findViewById<TextView>(R.id.tvProtocol).text =
            packageOperation.protocol
    }

    /**
     * If the view model returns null, let is skipped and the default string is shown; otherwise
     * the date goes into the format string.
     */
    private fun setExpiration() {
        view!!.findViewById<TextView>(R.id.tvExpiration).text =
            viewModel.getPackageExpirationDate()?.let {
                getString(R.string.binomial_expiration_format, it)
            } ?: run { getString(R.string.binomial_expiration_default) }
    }

    /**
     * These keys must match between newInstance and setupContent, or reading the arguments fails
     * with a cast exception.
     */
    companion object {
        private const val ARG_PKG = "binomialPackageSuccess.packageBundle"
        private const val ARG_PKG_OPERATION = "binomialPackageSuccess.packageOperation"

        /**
         * Use this to create the fragment, so the arguments get set.
         */
        @JvmStatic
        fun newInstance(packageBuySuccess: BinomialRequestState.PackageBuySuccess): BinomialPackageSuccessFragment {
            val fragment = BinomialPackageSuccessFragment()
            // The capacity of 2 matches the two entries put into the bundle.
            val arguments = Bundle(2).apply {
                putSerializable(ARG_PKG, packageBuySuccess.packageBundle)
                putSerializable(ARG_PKG_OPERATION, packageBuySuccess.packageOperation)
            }
            fragment.arguments = arguments
            return fragment
        }
    }
}

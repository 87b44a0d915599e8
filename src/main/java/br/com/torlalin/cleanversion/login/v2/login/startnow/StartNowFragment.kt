/*
 * Shows the start-now screen and forwards its two actions to StartNowContract.Presenter. Each
 * onResume rebuilds the terms text and the button listener. The button asks the presenter for
 * manual login and also launches PermissionsActivity. A clickable span on the terms text asks the
 * presenter to open the terms. presenter is lateinit and must be assigned before the screen is
 * clicked.
 */
package br.com.torlalin.cleanversion.login.v2.login.startnow

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.base.BaseFragment
import br.com.torlalin.cleanversion.databinding.FragmentStartNowBinding
import br.com.torlalin.cleanversion.permissions.PermissionsActivity
import kotlin.jvm.JvmStatic

class StartNowFragment : BaseFragment<FragmentStartNowBinding>() {

    lateinit var presenter: StartNowContract.Presenter

    override fun getLayoutResId() = R.layout.fragment_start_now

    override fun onResume() {
        // Runs before super.onResume on every resume, so binding must already be non-null here.
        setupScreen()
        super.onResume()
    }

    private fun setupScreen() {
        setupText()
        setupStartNowButton()
    }

    private fun setupStartNowButton() {
        binding!!.btnStartNow.setOnClickListener {
            presenter.openManualLogin()
            showPermissionsDetailsForUser()
        }
    }

    private fun showPermissionsDetailsForUser() {
        context?.let { startActivity(PermissionsActivity.createIntent(it)) }
    }

    private val clickableSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(textView: View) {
            presenter.openTerms()
        }
        override fun updateDrawState(ds: TextPaint) {
            // Not calling super drops the default link colour and underline, so the span is drawn
            // white.
            ds.color = resources.getColor(R.color.text_color_white)
        }
    }

    private fun setupText() {
        val termsText = getString(R.string.start_now_terms)
        val termsSpan = SpannableString(termsText)

        // A fixed offset, so the string must have at least 29 characters before the terms part in
        // every locale.
        val termsStart = 29
        // The end is exclusive and one short, so the last character stays unstyled: for a length
        // of 50, the span covers indices 29 to 48.
        val termsEnd = termsSpan.length - 1

        termsSpan.setSpan(clickableSpan, termsStart, termsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        termsSpan.setSpan(StyleSpan(Typeface.BOLD), termsStart, termsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding!!.txtTerms.text = termsSpan
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        binding!!.txtTerms.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        @JvmStatic
        fun create(): StartNowFragment = StartNowFragment()
    }
}

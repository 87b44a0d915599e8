/*
 * Supplies the tutorial's five pages, each pairing a drawable with step text built from a string
 * resource. Every text has its first seven characters colored, and pages after the first add bold
 * spans at fixed character offsets. Those offsets depend on the exact wording of each string
 * resource, so any edit to a string or a translation has to keep them in range and aligned.
 */
package br.com.torlalin.cleanversion.roaming.view

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import br.com.torlalin.analytics.applicationContext
import br.com.torlalin.cleanversion.R

class RoamingTutorialAdapter(val fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Positions outside 0–3 fall to the fifth page; with a count of five, that is only position 4.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> RoamingTutorialFragment.newInstance(R.drawable.smartphone1, formatText(position))
            1 -> RoamingTutorialFragment.newInstance(R.drawable.smartphone2, formatText(position))
            2 -> RoamingTutorialFragment.newInstance(R.drawable.smartphone3, formatText(position))
            3 -> RoamingTutorialFragment.newInstance(R.drawable.smartphone4, formatText(position))
            else -> return RoamingTutorialFragment.newInstance(R.drawable.smartphone5, formatText(position))
        }
    }

    override fun getCount(): Int {
        // Must match the number of pages that getItem and formatText tell apart.
        return 5
    }

    private fun formatText(position: Int): SpannableString {
        when (position) {
            0 -> return formatStepText(R.string.roaming_tutorial_step1)
            1 -> {
                val text = formatStepText(R.string.roaming_tutorial_step2)
                // End indices are exclusive, so on a 40-character string this bolds characters
                // 20–24 and 28–39.
                text.setSpan(StyleSpan(Typeface.BOLD), 20, 25, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                text.setSpan(StyleSpan(Typeface.BOLD), 28, text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                return text
            }
            2 -> {
                val text = formatStepText(R.string.roaming_tutorial_step3)
                // Bolds everything from index 20 to the end; the string must have at least 20
                // characters.
                text.setSpan(StyleSpan(Typeface.BOLD), 20, text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                return text
            }
            3 -> {
                val text = formatStepText(R.string.roaming_tutorial_step4)
                // Bolds from index 25 to the end of the fourth step's text.
                text.setSpan(StyleSpan(Typeface.BOLD), 25, text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                return text
            }
            else -> {
                val text = formatStepText(R.string.roaming_tutorial_step5)
                // Bolds only the two characters at indices 25 and 26.
                text.setSpan(StyleSpan(Typeface.BOLD), 25, 27, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                return text
            }
        }
    }

    // Colors the leading step label of the text
    private fun formatStepText(textRes: Int): SpannableString {
        // Resources come from the global application context, not from a hosting activity.
        val stepText = SpannableString(applicationContext.getResources().getString(textRes))
        // Colors indices 0–6, so each step string needs at least seven characters or setSpan
        // throws.
        stepText.setSpan(ForegroundColorSpan(applicationContext.getResources().getColor(R.color.safety_orange)),
                0,
                7,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        return stepText
    }
}

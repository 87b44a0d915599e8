/*
 * Turns one DataConsumption into ready-to-show dashboard values: text, a progress number and a
 * view visibility. Instances come only from valueOf. Each method reads the wrapped object when it
 * is called. Voice results are either an unlimited label or a "used/hired" string whose used part
 * may be coloured. Internet results are used and total strings, a percentage, a description and a
 * GONE/VISIBLE flag. Strings come from an application context that is looked up on every access.
 */
package br.com.torlalin.cleanversion.home.datadashboard.dataconsumption

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.realtime.DataConsumption

class DataConsumptionDetails private constructor(private val dataConsumption: DataConsumption) {

    /**
     * This is a getter, so the context is fetched on each use and never stored with the instance.
     */
    private val context: Context get() = CleanVersionApplicationConfig.getApplicationContext()

    fun consumptionMinutes(): CharSequence {
        // A null voice franchise counts as not unlimited. It goes on to the description, which
        // then returns an empty string.
        if (isVoiceUnlimited()) {
            return context.getString(R.string.data_dashboard_unlimited)
        } else {
            return consumptionMinutesDescription()
        }
    }

    private fun isVoiceUnlimited(): Boolean {
        return dataConsumption.voiceFranchise?.isUnlimited ?: false
    }

    private fun consumptionMinutesDescription(): CharSequence {
        val voiceFranchise = dataConsumption.voiceFranchise

        if (voiceFranchise != null) {
            val usedString = voiceFranchise.usedFormatted
            // For example, used "120" and hired "200" give "120/200". Both spans below cover 0
            // until usedString.length, so only "120" is styled.
            val text = "$usedString/${voiceFranchise.hiredFormatted}"
            val spannable = SpannableString(text)

            // Red colour and bold are added together, and only when the franchise is ending.
            // Otherwise the plain text is returned.
            if (voiceFranchiseEnding()) {
                spannable.setSpan(
                    ForegroundColorSpan(Color.RED),
                    0,
                    usedString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    usedString.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            return spannable
        } else {
            return ""
        }
    }

    // The voice franchise is ending once 80% or more of it has been used
    private fun voiceFranchiseEnding(): Boolean {
        // The return inside let leaves the whole function. A null franchise or a null ratio gives
        // false. A ratio of 0.8 gives true and 0.79 gives false.
        return dataConsumption.voiceFranchise?.usedRatio?.let { return it >= 0.80 } ?: false
    }

    fun consumptionInternetDescription(): String {
        // When the data limit is exceeded, the throttling text replaces the normal internet label.
        return if (dataConsumption.isDataLimitExceeded) {
            context.getString(R.string.data_dashboard_internet_throttling)
        } else {
            context.getString(R.string.data_dashboard_internet)
        }
    }

    fun consumptionInternetUsed(): String {
        val internetFranchise = dataConsumption.internetFranchise
        // With no internet franchise, this returns an empty string, so the view shows a blank
        // value.
        return if (internetFranchise != null) internetFranchise.usedFormatted else ""
    }

    fun consumptionInternetTotal(): String {
        val internetFranchise = dataConsumption.internetFranchise
        return if (internetFranchise != null) internetFranchise.hiredFormatted else ""
    }

    fun consumptionInternetUnlimitedDescription(): String {
        return if (isUnlimited()) {
            context.getString(R.string.data_dashboard_internet_unlimited)
        } else {
            ""
        }
    }

    fun consumptionInternetProgress(): Int {
        val internetFranchise = dataConsumption.internetFranchise
        // The ratio becomes a truncated percentage: 0.456 gives 45. The result is not bounded
        // here, so a ratio of 1.2 gives 120. A null franchise gives 0.
        return internetFranchise?.let { (it.usedRatio * 100).toInt() } ?: 0
    }

    fun consumptionInternetVisibility(): Int {
        // On an unlimited internet plan the whole consumption view is hidden.
        return if (isUnlimited()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * This is the internet unlimited flag of DataConsumption. It is separate from the voice
     * franchise flag used by isVoiceUnlimited.
     */
    private fun isUnlimited(): Boolean {
        return dataConsumption.isUnlimited
    }

    /**
     * The fragment calls this to decide whether to offer extra data packages.
     */
    fun isNotUnlimited(): Boolean = !isUnlimited()

    companion object {
        // Because the constructor is private, this is the only way to build an instance.
        fun valueOf(dataConsumption: DataConsumption): DataConsumptionDetails {
            return DataConsumptionDetails(dataConsumption)
        }
    }
}

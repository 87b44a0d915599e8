package br.com.torlalin.cleanversion.home.view.facilities

import android.app.Activity
import androidx.annotation.DrawableRes

/**
 * titleId is shown as text directly; executor defaults to doing nothing.
 */
data class FacilitiesItemDescription(
    val id: String,
    @DrawableRes val iconId: Int?,
    val titleId: String,
    val executor: (activity: Activity) -> Unit = {}
)

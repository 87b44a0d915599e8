package br.com.torlalin.cleanversion.home.view.facilities

import android.app.Activity
import androidx.annotation.DrawableRes

/**
 * executor defaults to doing nothing.
 */
data class FacilitiesItemDescription(
    val id: String,
    @DrawableRes val iconId: Int?,
    val title: String,
    val executor: (activity: Activity) -> Unit = {}
)

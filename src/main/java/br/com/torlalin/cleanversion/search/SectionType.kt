/*
 * Section kinds, each with a title and a button-title string resource and an Activity action.
 * Omitted values fall back to R.string.empty and a no-op, and only FAQ sets a button and an
 * action.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity
import androidx.annotation.StringRes
import br.com.torlalin.cleanversion.R

enum class SectionType(
    @StringRes val title: Int = R.string.empty,
    @StringRes val buttonTitle: Int = R.string.empty,
    val executor: (Activity) -> Unit = {}
) {
    SUGGESTED(R.string.search_section_title_suggested),
    FEATURE_RESULTS(R.string.search_section_title_suggested),
    FAQ(
        R.string.search_section_title_faq,
        R.string.search_section_button_see_more,
        FAQExecutor()
    )
}

/*
 * Supplies the string-array resource id holding the my-attendance search keywords.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

internal object MyAttendanceSearchKeywordsRes : () -> Int {
    override fun invoke() = R.array.feature_keywords_my_attendance
}

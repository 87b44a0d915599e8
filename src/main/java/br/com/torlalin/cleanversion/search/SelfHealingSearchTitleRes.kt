/*
 * Supplies the Android string resource id used as the self-healing search title.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object SelfHealingSearchTitleRes : () -> Int {
    override fun invoke(): Int {
        return R.string.feature_name_self_healing
    }
}

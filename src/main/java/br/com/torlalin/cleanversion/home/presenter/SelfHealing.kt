/*
 * Builds a fresh SelfHealingManager on each execute. It calls back synchronously only when that
 * manager's flag is enabled and its status is false.
 */
package br.com.torlalin.cleanversion.home.presenter

import br.com.torlalin.troubleshooting.selfhealing.SelfHealingManager

class SelfHealing : NotificationRequest<Unit>() {

    override fun execute(callback: (Unit) -> Unit) {
        val selfHealingManager = SelfHealingManager()
        if (selfHealingManager.featureFlagEnabled() &&
            selfHealingManager.getSelfHealingStatus().not()) {
                callback(Unit)
        }
    }
}

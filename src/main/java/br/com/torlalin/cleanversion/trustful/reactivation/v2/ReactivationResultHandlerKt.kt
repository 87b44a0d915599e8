@file:JvmName("ReactivationResultHandlerKt")

package br.com.torlalin.cleanversion.trustful.reactivation.v2

import android.content.Intent
import br.com.torlalin.cleanversion.trustfulreactivation.notification.TrustfulReactivationInfo

/**
 * Null when the extra is absent or not a TrustfulReactivationInfo; both mean no data.
 */
fun Intent.reactivationData() = run {
  val hasReactivationData = hasExtra(ReactivationResultHandler.EXTRA_KEY_REACTIVATION_DATA)
  if (!hasReactivationData) null else getSerializableExtra(ReactivationResultHandler.EXTRA_KEY_REACTIVATION_DATA) as? TrustfulReactivationInfo
}

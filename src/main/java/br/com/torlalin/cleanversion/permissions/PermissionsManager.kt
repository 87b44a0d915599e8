/*
 * Checks and requests a fixed set of runtime permissions under one request code.
 * executePermissionsRequestFlow either runs the allow callback at once or asks the system for the
 * permissions. The activity must then pass the result to validateOnRequestPermissionsResult, which
 * checks again and runs either the allow callback or the deny callback.
 */
package br.com.torlalin.cleanversion.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat

class PermissionsManager(
        private val requestPermissionsCode: Int,
        private val permissionsToCheck: Set<String>,
        private val allowPermissionsFlow: (() -> Unit),
        private val denyPermissionsFlow: (() -> Unit)
) {

    fun executePermissionsRequestFlow(activity: Activity) {

        if (checkPermissions(activity, permissionsToCheck)) {
            allowPermissionsFlow.invoke()
        } else {
            requestPermissionsForUser(activity)
        }
    }

    /**
     * Stops at the first permission that is not granted. An empty set counts as fully granted.
     */
    private fun checkPermissions(
            context: Context,
            permissions: Set<String>
    ): Boolean {

        permissions.forEach {
            if (ActivityCompat.checkSelfPermission(
                            context,
                            it
                    ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }

        return true
    }

    /**
     * The whole set is requested, including permissions that are already granted.
     */
    private fun requestPermissionsForUser(activity: Activity) {
        ActivityCompat.requestPermissions(
                activity,
                permissionsToCheck.toTypedArray(),
                requestPermissionsCode
        )
    }

    /**
     * The decision rests on the current grant state, not on the result arrays. A partial grant
     * therefore leads to the deny callback. The request code is not checked here.
     */
    fun validateOnRequestPermissionsResult(activity: Activity) {
        if (checkPermissions(activity, permissionsToCheck)) {
            allowPermissionsFlow.invoke()
        } else {
            denyPermissionsFlow.invoke()
        }
    }
}

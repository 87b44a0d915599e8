/*
 * Reports whether a package is installed by asking PackageManager for its info and treating
 * NameNotFoundException as not installed.
 */
package br.com.torlalin.cleanversion.util

import android.content.Context
import android.content.pm.PackageManager

class InstallChecker(private val context: Context, private val packageName: String) {

    val isInstalled: Boolean
        get() = try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

}

/*
 * Gathers every runtime permission the app uses into one set, made of the DialMyApp library's list
 * plus contact reading for invoice details. Using a set drops any permission that both sources
 * name.
 */
package br.com.torlalin.cleanversion.permissions

import android.Manifest

import br.com.torlalin.dialmyapp.DialMyAppPermissions

object PermissionsDefinition {
    fun allPermissions(): Set<String> {
        val listOfPermissions = mutableSetOf<String>()

        listOfPermissions.apply {
            addAll(getDialMyAppPermissions())
            addAll(getDetailInvoicePermissions())
        }

        return listOfPermissions
    }

    private fun getDialMyAppPermissions(): List<String> {
        return DialMyAppPermissions.getPermissionsList()
    }

    private fun getDetailInvoicePermissions(): List<String> {
        return listOf(
                Manifest.permission.READ_CONTACTS
        )
    }
}

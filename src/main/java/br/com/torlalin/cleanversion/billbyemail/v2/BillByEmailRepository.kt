/*
 * Callback-based contract for reading and changing bill-by-email opt-in and the user's email,
 * where each call reports through onSuccess or onError.
 */
package br.com.torlalin.cleanversion.billbyemail.v2

interface BillByEmailRepository {

    fun findStatus(onSuccess: (Boolean) -> Unit, onError: () -> Unit)

    fun findUserEmail(onSuccess: (UserEmailDto) -> Unit, onError: () -> Unit)

    fun updateUserEmail(
        email: String,
        onSuccess: () -> Unit,
        onError: () -> Unit
    )

    fun setOptInStatus(
        accountHolderEmail: String?,
        status: Boolean,
        onSuccess: () -> Unit,
        onError: () -> Unit
    )
}

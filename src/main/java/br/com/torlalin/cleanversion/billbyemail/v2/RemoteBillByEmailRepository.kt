/*
 * Implements BillByEmailRepository by adapting two callback-based sources. CustomerInteractor
 * handles profile reads and data changes. LegacyBillByEmailRepository handles opt-in status reads
 * and writes. Each method wraps the caller's onSuccess and onError lambdas in an anonymous
 * callback that drops the error detail. No state is kept between calls.
 */
package br.com.torlalin.cleanversion.billbyemail.v2

import br.com.torlalin.cleanversion.base.BaseRepository
import br.com.torlalin.cleanversion.billbyemail.v1.source.BillByEmail
import br.com.torlalin.cleanversion.billbyemail.v1.source.LegacyBillByEmailRepository
import br.com.torlalin.cleanversion.customer.CustomerContract
import br.com.torlalin.cleanversion.customer.CustomerInteractor
import br.com.torlalin.cleanversion.customer.source.model.CustomerProfile
import br.com.torlalin.cleanversion.remote.domain.RemoteError

class RemoteBillByEmailRepository(
        private val legacyRepository: LegacyBillByEmailRepository,
        private val customerInteractor: CustomerInteractor
) : BillByEmailRepository {

    override fun findUserEmail(
            onSuccess: (UserEmailDto) -> Unit,
            onError: () -> Unit
    ) {
        customerInteractor.requestProfile(object : CustomerContract.Callback<CustomerProfile> {
            override fun onResult(responseModel: CustomerProfile?) {
                // A null profile is reported through onError, not as an empty email.
                if (responseModel != null) {
                    onSuccess(responseModel.toUserEmailDto())
                } else {
                    onError()
                }
            }

            override fun onError(error: Error?) {
                onError()
            }
        })
    }

    private fun CustomerProfile.toUserEmailDto(): UserEmailDto {
         // A missing billing email becomes an empty string, so the DTO's email is never null; a
         // profile with no billing email yields UserEmailDto("", isAccountHolder).
         return UserEmailDto(billingEmail ?: "", isAccountHolder)
    }

    override fun findStatus(
            onSuccess: (status: Boolean) -> Unit,
            onError: () -> Unit
    ) {
        legacyRepository.requestStatusEnabled(object : BaseRepository.RepositoryCallback<BillByEmail> {
            override fun onResult(responseModel: BillByEmail?) {
                // A null body counts as failure; otherwise only the status flag is passed on.
                if (responseModel != null) {
                    onSuccess(responseModel.status)
                } else {
                    onError()
                }
            }

            override fun onError(error: RemoteError?) {
                onError()
            }
        })
    }

    override fun updateUserEmail(
            email: String,
            onSuccess: () -> Unit,
            onError: () -> Unit
    ) {

        customerInteractor.requestChangeData(makeEmailUpdateProperties(email), object : CustomerContract.Callback<CustomerProfile> {

            override fun onResult(responseModel: CustomerProfile?) {
                // Any result, even a null profile, counts as success, and the returned profile is
                // ignored.
                onSuccess()
            }

            override fun onError(error: Error?) {
                onError()
            }
        })
    }

    private fun makeEmailUpdateProperties(email: String?): HashMap<String, Any> {
        val changeDataProperties = hashMapOf<String, Any>()
        email?.let { changeDataProperties.set("billing_email", it) }
        return changeDataProperties
    }

    override fun setOptInStatus(
            accountHolderEmail: String?,
            status: Boolean,
            onSuccess: () -> Unit,
            onError: () -> Unit
    ) {
        legacyRepository.requestSetStatus(status, accountHolderEmail, object : BaseRepository.RepositoryCallback<BillByEmail> {
            override fun onResult(responseModel: BillByEmail?) {
                // As in updateUserEmail, the response body is not checked; any result counts as
                // success.
                onSuccess()
            }

            override fun onError(error: RemoteError?) {
                onError()
            }
        })
    }

}

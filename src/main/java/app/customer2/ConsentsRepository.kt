/*
 * Sends a customer's full set of marketing consents to the API and caches the returned customer
 * locally. The customer id is read from the token manager only when the Single is subscribed. The
 * request is then posted under that id on the io scheduler. The response is converted to a
 * Customer and written to account prefs before the subscriber receives it.
 */
package app.customer2

import api2.ApiService
import app.account.AccountPrefs
import app.auth3.AuthTokenManager
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ApiCustomer
import pl.normerix.app.data.entities.ApiCustomerMarketingConsentsRequest
import pl.normerix.app.data.entities.AppConsents
import pl.normerix.app.data.entities.Customer
import pl.normerix.app.data.entities.toCustomer

class ConsentsRepository(
    private val accountManager: AccountPrefs,
    private val tokenManager: AuthTokenManager,
    private val api: ApiService
) {

    /**
     * The ten AppConsents fields are passed by position, so their order must match the request
     * constructor's parameter order.
     */
    fun updateMarketingConsents(consents: AppConsents): Single<Customer> {
        return customerIdSingle()
            .flatMap {
                api.updateCustomerMarketingConsents(
                    it,
                    ApiCustomerMarketingConsentsRequest(
                        consents.generalMarketingSmsConsent,
                        consents.generalMarketingEmailConsent,
                        consents.generalMarketingPushConsent,
                        consents.loyaltyMarketingSmsConsent,
                        consents.loyaltyMarketingEmailConsent,
                        consents.loyaltyMarketingPushConsent,
                        consents.targetMarketingSmsConsent,
                        consents.targetMarketingEmailConsent,
                        consents.targetMarketingPushConsent,
                        consents.marketingTceConsent
                    )
                ).subscribeOn(Schedulers.io()).saveCustomerToDisk()
            }
    }

    /**
     * fromCallable defers the id lookup to subscription time, so every subscription reads the
     * current id, and an exception from getCustomerId arrives as onError.
     */
    private fun customerIdSingle(): Single<String> = Single.fromCallable { currentCustomerId() }
    private fun currentCustomerId(): String = tokenManager.getCustomerId()

    /**
     * Caching happens in doOnSuccess, so an API error or a failed conversion leaves the stored
     * customer untouched.
     */
    private fun Single<ApiCustomer>.saveCustomerToDisk() = map { it.toCustomer() }.doOnSuccess { accountManager.customer = it }
}

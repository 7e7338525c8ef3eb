/*
 * Updates customer profile data through the API and keeps the locally stored copy in step:
 * personal details, preferred store, email, marketing consents, phone number and TIN. Every public
 * method follows the same chain. It reads the customer id lazily at subscription and calls the
 * matching update endpoint with that id. It then converts the returned ApiCustomer to a Customer
 * and stores it in account prefs. Work is subscribed on the io scheduler and nothing here switches
 * threads afterwards, so results arrive there unless the caller observes elsewhere.
 */
package app.customer2

import api2.ApiService
import app.account.AccountPrefs
import app.auth3.AuthTokenManager
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ApiCustomer
import pl.normerix.app.data.entities.ApiCustomerEmailRequest
import pl.normerix.app.data.entities.ApiCustomerMarketingConsentsRequest
import pl.normerix.app.data.entities.ApiCustomerPhoneNumberRequest
import pl.normerix.app.data.entities.ApiCustomerRequest
import pl.normerix.app.data.entities.ApiCustomerStoreRequest
import pl.normerix.app.data.entities.ApiCustomerTinRequest
import pl.normerix.app.data.entities.Customer
import pl.normerix.app.data.entities.Optional
import pl.normerix.app.data.entities.Store
import pl.normerix.app.data.entities.toCustomer

class CustomerRepository(
    private val accountManager: AccountPrefs,
    private val authTokenManager: AuthTokenManager,
    private val api: ApiService
) {

    /**
     * tinNumber may be null and is forwarded unchanged in the request.
     */
    fun register(
        firstName: String,
        lastName: String,
        phoneNumber: String,
        email: String,
        tinNumber: String?
    ): Single<Customer> {
        return customerIdSingle()
            .flatMap { api.updateCustomer(it, ApiCustomerRequest(firstName, lastName, phoneNumber, email, tinNumber)) }
            .subscribeOn(Schedulers.io())
            .saveCustomerToDisk()
    }

    /**
     * Emits the store that was passed in, not one read from the response, wrapped in Optional so a
     * null selection can travel through a Single. A null store sends an empty map and then clears
     * the stored store to null. For example, a market named "ABC" with store id "12" sends {"abc"
     * to "12"}.
     */
    fun selectStore(store: Store?): Single<Optional<Store?>> {
        // Preferred store id keyed by the lower-cased market name; empty when no store is given
        val stores = store?.let { patchStore ->
            mapOf(ApiService.market().name.lowercase() to patchStore.id)
        } ?: mapOf()

        return customerIdSingle()
            .flatMap {
                api.updateCustomerStore(it, ApiCustomerStoreRequest(stores))
            }.subscribeOn(Schedulers.io())
            .saveCustomerToDisk()
            .map { Optional(store) }
            .doOnSuccess { accountManager.store = it.value }
    }

    fun changeEmail(email: String, password: String): Single<Customer> {
        return customerIdSingle()
            .flatMap { api.updateCustomerEmail(it, ApiCustomerEmailRequest(email, password)) }
            .subscribeOn(Schedulers.io())
            .saveCustomerToDisk()
    }

    /**
     * subscribeOn is placed after flatMap, so the id lookup and the API call are both subscribed
     * on io. saveCustomerToDisk runs inside flatMap, so the customer is cached before the
     * subscriber sees it.
     */
    fun updateMarketingConsents(
        generalMarketingSmsConsents: List<String>,
        generalMarketingEmailConsents: List<String>,
        generalMarketingPushConsents: List<String>,
        loyaltyMarketingSmsConsents: List<String>,
        loyaltyMarketingEmailConsents: List<String>,
        loyaltyMarketingPushConsents: List<String>,
        targetMarketingSmsConsents: List<String>,
        targetMarketingEmailConsents: List<String>,
        targetMarketingPushConsents: List<String>
    ): Single<Customer> {
        return customerIdSingle()
            .flatMap {
                api.updateCustomerMarketingConsents(
                    customerId = it,
                    consents = ApiCustomerMarketingConsentsRequest(
                        generalMarketingSmsConsents,
                        generalMarketingEmailConsents,
                        generalMarketingPushConsents,
                        loyaltyMarketingSmsConsents,
                        loyaltyMarketingEmailConsents,
                        loyaltyMarketingPushConsents,
                        targetMarketingSmsConsents,
                        targetMarketingEmailConsents,
                        targetMarketingPushConsents
                    )
                ).saveCustomerToDisk()
            }.subscribeOn(Schedulers.io())
    }

    fun changePhoneNumber(phoneNumber: String): Single<Customer> {
        return customerIdSingle()
            .flatMap { api.updateCustomerPhoneNumber(it, ApiCustomerPhoneNumberRequest(phoneNumber)) }
            .subscribeOn(Schedulers.io())
            .saveCustomerToDisk()
    }

    fun changeTin(tin: String): Single<Customer> {
        return customerIdSingle()
            .flatMap { api.updateCustomerTin(it, ApiCustomerTinRequest(tin)) }
            .subscribeOn(Schedulers.io())
            .saveCustomerToDisk()
    }

    /**
     * Deferring with fromCallable means the id is read on each subscription, and a lookup failure
     * becomes onError.
     */
    private fun customerIdSingle(): Single<String> = Single.fromCallable { currentCustomerId() }
    private fun currentCustomerId(): String = authTokenManager.getCustomerId()

    /**
     * Storing in doOnSuccess means failed requests leave the cached customer as it was.
     */
    private fun Single<ApiCustomer>.saveCustomerToDisk() = map { it.toCustomer() }.doOnSuccess { accountManager.customer = it }
}

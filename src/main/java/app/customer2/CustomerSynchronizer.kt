/*
 * Reads and writes the customer and related data held in AccountPrefs, and refreshes them from the
 * API. syncCustomer fetches the customer on the io scheduler, waits for the loyalty refresh,
 * converts the result and saves it. syncStore starts from the saved customer and saves its default
 * store when that store can be fetched. The other Single getters wrap plain AccountPrefs reads and
 * run on the subscribing thread, except loadCustomerOnIo, which subscribes on io.
 */
package app.customer2

import api2.ApiService
import app.account.AccountPrefs
import app.auth3.AuthTokenManager
import app.jalranix.LoyaltyProgramLoader
import app.store.StoreRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import pl.normerix.app.data.entities.ApiCustomer
import pl.normerix.app.data.entities.Customer
import pl.normerix.app.data.entities.Optional
import pl.normerix.app.data.entities.Store
import pl.normerix.app.data.entities.toCustomer

class CustomerSynchronizer(
  private val accountManager: AccountPrefs,
  private val authTokenManager: AuthTokenManager,
  private val getStoresUseCase: StoreRepository,
  private val hebeApi: ApiService,
  private val refreshZenvaRaStatusUseCase: LoyaltyProgramLoader,
) {
  fun syncStore(): Maybe<Store> {
    // Uses the saved customer rather than fetching one, so the store follows whichever customer
    // syncCustomer last saved; with no saved customer the chain ends in an error.
    return loadCustomerSingle()
      .toMaybe()
      .flatMap(::fetchDefaultStore)
      .doOnSuccess(::saveStoreOnSuccess)
  }

  fun loadCustomerSingle(): Single<Customer> {
    // With no saved customer, !! throws inside fromCallable, and Single delivers that as an error
    // signal instead of a crash.
    return Single.fromCallable { loadCustomer()!! }
  }

  fun loadCustomerOnIo(): Single<Customer> {
    return Single.fromCallable { loadCachedCustomer()!! }
      .subscribeOn(Schedulers.io())
  }

  fun loadOptionalStoreSingle(): Single<Optional<Set<String>?>> {
    return Single.fromCallable { loadOptionalStore() }
  }

  fun loadOptionalAccountSingle(): Single<Optional<Store?>> {
    return Single.fromCallable { loadOptionalAccount() }
  }

  /**
   * Single.defer delays reading the customer id until subscription, so the id current at that
   * moment is used and the read happens on io.
   */
  fun syncCustomer(): Single<Customer> {
    // The loyalty refresh must finish before the customer is converted and saved. A failed
    // refresh is ignored.
    return Single.defer { hebeApi.getCustomer(authTokenManager.getCustomerId()) }
      .subscribeOn(Schedulers.io())
      .withRefreshedStatus()
      .map(::convertToCustomer)
      .doOnSuccess(::saveCustomer)
  }

  private fun loadCustomer(): Customer? {
    return accountManager.customer
  }

  private fun loadCachedCustomer(): Customer? {
    return accountManager.customer
  }

  private fun loadOptionalStore(): Optional<Set<String>?> {
    return Optional(accountManager.customerSegments)
  }

  private fun loadOptionalAccount(): Optional<Store?> {
    return Optional(accountManager.store)
  }

  private fun convertToCustomer(customer: ApiCustomer): Customer {
    return customer.toCustomer()
  }

  private fun saveCustomer(customer: Customer) {
    accountManager.customer = customer
  }

  // Yields nothing when the customer has no default store.
  private fun fetchDefaultStore(customer: Customer): MaybeSource<Store> {
    val defaultStoreId = customer.defaultStoreId
    return if (defaultStoreId != null) {
      // A failed store lookup becomes an empty result, so syncStore completes empty and the
      // previously saved store stays in place.
      getStoresUseCase.getStore(defaultStoreId)
        .toMaybe()
        .onErrorResumeWith(Maybe.empty())
    } else {
      Maybe.empty()
    }
  }

  private fun saveStoreOnSuccess(store: Store) {
    accountManager.store = store
  }

  private fun Single<ApiCustomer>.withRefreshedStatus(): Single<ApiCustomer> {
    return flatMap(::refreshStatusFor)
  }

  // Refreshes the loyalty status, then passes the fetched customer on.
  private fun refreshStatusFor(customer: ApiCustomer): SingleSource<ApiCustomer> {
    // The customer passed in is emitted unchanged; nothing from the refresh itself flows into the
    // result.
    return refreshZenvaRaStatusUseCase.refreshLoyaltyProgram()
      .onErrorComplete()
      .andThen(Single.just(customer))
  }
}

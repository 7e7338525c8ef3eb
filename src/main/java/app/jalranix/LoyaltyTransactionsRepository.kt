/*
 * Loads the customer's loyalty transaction history and returns it sorted newest first. The
 * customer id is read lazily, then used for the history request, and the result is unwrapped and
 * sorted on the IO scheduler.
 */
package app.jalranix

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import app.auth3.AuthTokenManager
import io.reactivex.rxjava3.core.Single
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import pl.normerix.app.data.entities.ApiCustomerRequest
import pl.normerix.app.data.entities.ApiLoyaltyTransactionItem

class LoyaltyTransactionsRepository(
    private val authTokenManager: AuthTokenManager,
    private val api: ApiService,
) {
    // Orders transactions by date, newest first
    class TransactionDateComparator : Comparator<ApiLoyaltyTransactionItem> {
        /**
         * Passing second before first reverses the natural order, so later dates sort first. A
         * date not in dd.MM.yyyy form makes parse throw during sorting, which fails the Single.
         */
        override fun compare(first: ApiLoyaltyTransactionItem, second: ApiLoyaltyTransactionItem): Int {
            return compareValues(
                LocalDate.parse(second.transactionDate, DateTimeFormatter.ofPattern("dd.MM.yyyy")),
                LocalDate.parse(first.transactionDate, DateTimeFormatter.ofPattern("dd.MM.yyyy")),
            )
        }
    }

    /**
     * Wrapping the lookup in fromCallable runs it at subscription time and turns a thrown
     * exception into an error signal.
     */
    private fun getCustomerId(): Single<String> {
        return Single.fromCallable { authTokenManager.getCustomerId() }
    }

    fun getTransactionHistoryV2(): Single<List<ApiLoyaltyTransactionItem>> {
        return getCustomerId().flatMap { customerId ->

            api.getCustomerTransactionHistory(customerId, ApiCustomerRequest())

        }.map {
            // A null at any level of the response gives an empty list instead of an error.
            it.loyaltyManagementData?.transactionHistory?.results ?: emptyList()
        }.map {
            it.sortedWith(TransactionDateComparator())
        }.subscribeOn(Schedulers.io())
    }
}

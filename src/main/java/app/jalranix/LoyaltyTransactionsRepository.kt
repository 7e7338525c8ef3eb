package app.jalranix

import Lb.a_2
import api2.ApiService
import app.auth3.AuthTokenManager
import kb.q_2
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
        override fun compare(first: ApiLoyaltyTransactionItem, second: ApiLoyaltyTransactionItem): Int {
            // The arguments are swapped (second before first) to get the descending order. A
            // transactionDate not in dd.MM.yyyy form makes parse throw while sorting.
            return compareValues(
                LocalDate.parse(second.transactionDate, DateTimeFormatter.ofPattern("dd.MM.yyyy")),
                LocalDate.parse(first.transactionDate, DateTimeFormatter.ofPattern("dd.MM.yyyy")),
            )
        }
    }

    private fun getCustomerId(): q_2<String> {
        return q_2.s { authTokenManager.customerId }
    }

    fun getTransactionHistoryV2(): q_2<List<ApiLoyaltyTransactionItem>> {
        return getCustomerId().n { customerId ->

            api.getCustomerTransactionHistory(customerId, ApiCustomerRequest())

        }.v {
            // A missing data block, history or result list becomes an empty list instead of an
            // error.
            it.loyaltyManagementData?.transactionHistory?.results ?: emptyList()
        }.v {
            it.sortedWith(TransactionDateComparator())
        }.H(a_2.b())
    }
}

package pl.normerix.app.presentation.dashboard.zenvara.loyalty.history

import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.ApiLoyaltyTransactionItem

/** What the points-history screen shows: loading, the transactions, or an error of a kind. */
sealed class LoyaltyHistoryState {
    data object LoyaltyHistoryLoading : LoyaltyHistoryState()
    data class LoyaltyHistorySuccess(val items: List<ApiLoyaltyTransactionItem>) : LoyaltyHistoryState()
    data class LoyaltyHistoryError(val kind: ApiErrorKind) : LoyaltyHistoryState()
}

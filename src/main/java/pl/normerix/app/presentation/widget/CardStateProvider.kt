/*
 * Decides what the card widget shows. If the guest check emits true, the result is Guest.
 * Otherwise it is the stored customer's card number with its barcode bitmap, or Empty when there
 * is no card. observeCardState is the entry point and reaches loadCardState only for non-guest
 * users. Any error along the way becomes Empty.
 */
package pl.normerix.app.presentation.widget

import android.graphics.Bitmap
import app.account.AccountPrefs
import app.auth.GuestChecker
import app.ui.extensions.encodeBarcode
import io.reactivex.rxjava3.core.Single

class CardStateProvider(private val accountManager: AccountPrefs, private val checkSignedInStateUseCase: GuestChecker) {

    private fun loadCardState(): Single<CardState> {
        return try {
            val customer = accountManager.customer
            val cardId = customer?.cardId
            // A missing customer or cardId gives Empty. A null from encodeBarcode throws here, and
            // observeCardState maps that error to Empty.
            cardId?.let {
                Single.just<CardState>(CardState.Card(it, it.encodeBarcode()!!))
            } ?: Single.just<CardState>(CardState.Empty)
        } finally {
            Single.just(CardState.Empty)
        }
    }

    fun observeCardState(): Single<CardState> = checkSignedInStateUseCase
        .observeGuest()
        .flatMap<CardState> {
            // Any value other than true, including false, goes on to load the stored card.
            if (it == true) {
                Single.just(CardState.Guest)
            } else {
                loadCardState()
            }
        }
        .onErrorReturnItem(CardState.Empty)

    sealed class CardState {
        data class Card(val code: String, val bitmap: Bitmap) : CardState()
        object Guest : CardState()
        object Empty : CardState()
    }
}

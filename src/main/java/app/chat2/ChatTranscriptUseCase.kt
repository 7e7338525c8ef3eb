/*
 * Turns the current cart (fetched or created) into the data handed to a chat transcript: the
 * cart's id and total, the shop session's cookie values, the cart's currency code and the market's
 * site preferences id, plus contact fields for a signed-in customer.
 */
package app.chat2

import app.account.AccountPrefs
import app.account.AppStorage
import app.cart.GetCurrentCartUseCase
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ChatTranscriptData
import pl.normerix.app.data.market.MarketConfigurationProvider

/** The customer's context handed to the chat: the current basket, the shop session, and for a signed-in customer the contact data. */
class ChatTranscriptUseCase(
    private val getCurrentCartUseCase: GetCurrentCartUseCase,
    private val accountPrefs: AccountPrefs,
    private val appStorage: AppStorage,
) {
    fun getTranscript(): Single<ChatTranscriptData> = getCurrentCartUseCase.getOrCreateCart().map { cart ->
        val session = accountPrefs.session
        // With no stored session, both cookie values are null and are passed on as null.
        val sessionId = session?.dwsidCookie?.value
        val anonymousShopperId = session?.dwanonymousCookie?.value
        val currency = cart.currency.isoValue
        val siteId = MarketConfigurationProvider.provideMarketConfiguration(appStorage.market).sitePreferencesId
        val customer = accountPrefs.customer
        // A signed-in flag with no stored customer falls through to the guest variant, so no
        // contact data is sent.
        if (accountPrefs.isLoggedIn && customer != null) {
            ChatTranscriptData.ChatAuthenticatedUserTranscriptData(
                cart.id, cart.totalPrice, sessionId, anonymousShopperId, customer.email, customer.cardNumber,
                customer.firstName, customer.lastName, customer.phoneNumber, currency, siteId,
            )
        } else {
            ChatTranscriptData.ChatGuestTranscriptData(cart.id, cart.totalPrice, sessionId, anonymousShopperId, currency, siteId)
        }
    }
}

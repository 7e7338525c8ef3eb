/*
 * Sends cart and fulfilment failures to ErrorMapper.LOG. It first sets a custom key naming the
 * error source and passes the customer's card number to reportCardHash. recordError wraps the
 * cause in a HebeCartException with a three-line message. recordFulfilmentError records the single
 * FulfilmentLocationException object.
 */
package app.errors

import analytics.CardNumberHasher
import app.account.AccountPrefs
import pl.normerix.app.data.entities.ApiCartErrorSource
import pl.normerix.app.data.entities.FulfilmentLocationException
import pl.normerix.app.data.entities.HebeCartException

class CartErrorLogger(
    private val firebaseCrashlytics: CardNumberHasher,
    private val accountManager: AccountPrefs
) {
    fun recordError(
        source: ApiCartErrorSource,
        error: Throwable?,
        additionalInfo: String? = null
    ) {
        // The key is set before recordException so that it is already present when this exception
        // is recorded.
        ErrorMapper.LOG.setCustomKey("CART_ERROR_SOURCE", source.name)
        setCrashlyticsUser()
        ErrorMapper.LOG.recordException(
            HebeCartException(
                "Source: ${source.name} \n" +
                        "Message: ${error?.localizedMessage} \n" +
                        "Additional Info: $additionalInfo",
                error
            )
        )
    }

    fun recordFulfilmentError(source: ApiCartErrorSource) {
        ErrorMapper.LOG.setCustomKey("FULFILMENT_ERROR_SOURCE", source.name)
        setCrashlyticsUser()
        ErrorMapper.LOG.recordException(FulfilmentLocationException)
    }

    private fun setCrashlyticsUser() {
        // The card number is null when there is no customer, and any exception here is ignored so
        // that the error itself still gets recorded.
        try {
            val cardNumber = accountManager.customer?.cardNumber
            firebaseCrashlytics.reportCardHash(cardNumber)
        } catch (e: Exception) {
            // NO-OP
        }
    }
}

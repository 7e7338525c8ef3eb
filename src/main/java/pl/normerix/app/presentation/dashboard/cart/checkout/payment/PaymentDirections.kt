/*
 * Builds the navigation directions the payment flow uses to reach checkout summary, payment
 * overview, gift card and debit card screens. Each Factory method except toPaymentOverview wraps
 * its arguments in a private data class. That class has a fixed action id and an arguments getter
 * that writes the values into a Bundle under fixed string keys. toPaymentOverview carries no
 * arguments at all. The put method used for a currency or payment method is chosen by testing the
 * declared class, not the runtime value, so a given build takes the same branch on every call.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.payment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppCurrency
import pl.normerix.app.data.entities.SelectedPaymentMethod

abstract class PaymentDirections {

    companion object Factory {
        fun toCheckoutSummary(
            basketId: String,
            selectedPayment: SelectedPaymentMethod? = null
        ): NavDirections {
            // Omitting selectedPayment passes null, which the summary Bundle still stores under
            // its key when a put branch applies.
            return PathToCheckoutSummary(basketId, selectedPayment)
        }

        fun toPaymentOverview(): NavDirections {
            return ActionOnlyNavDirections(R.id.to_payment_overview)
        }

        fun toAddGiftCard(basketId: String, amount: Float, currency: AppCurrency): NavDirections {
            return PathToAddGiftCard(
                basketId = basketId,
                amount = amount,
                currency = currency
            )
        }

        fun toAddDebitCard(posId: String): NavDirections {
            return PathToAddDebitCard(posId = posId)
        }
    }

    /**
     * Each read of arguments builds a new Bundle; actionId is always the same fixed action id.
     */
    private data class PathToAddDebitCard(private val posId: String) : NavDirections {
        override val actionId: Int = R.id.to_addDebitCard

        override val arguments: Bundle get() = Bundle().apply {
            putString("posId", posId)
        }
    }

    private data class PathToAddGiftCard(
        private val basketId: String,
        private val amount: Float,
        private val currency: AppCurrency
    ) : NavDirections {
        override val actionId: Int = R.id.to_addGiftCard

        override val arguments: Bundle get() = Bundle().apply {
            putString("basketId", basketId)
            putFloat("amount", amount)
            when {
                // This tests AppCurrency's class itself, so the cast that follows cannot fail,
                // because currency is always of that type.
                Parcelable::class.java.isAssignableFrom(AppCurrency::class.java) -> {
                    // Parcelable currencies get passed directly
                    putParcelable("currency", currency as Parcelable)
                }

                // Enums implement Serializable, so an enum AppCurrency lands here. The exception
                // below is reached only when AppCurrency implements neither interface.
                Serializable::class.java.isAssignableFrom(AppCurrency::class.java) -> {
                    // Serializable currencies get passed directly
                    putSerializable("currency", currency as Serializable)
                }

                else -> {
                    // This throws when the bundle is built in arguments, not when toAddGiftCard
                    // creates the path.
                    throw UnsupportedOperationException(AppCurrency::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum.")
                }
            }
        }
    }

    private data class PathToCheckoutSummary(
        private val basketId: String,
        private val selectedPayment: SelectedPaymentMethod? = null
    ) : NavDirections {
        override val actionId: Int = R.id.to_checkout_summary

        override val arguments: Bundle get() = Bundle().apply {
            putString("basketId", basketId)
            // Unlike the gift card path, there is no else branch. If SelectedPaymentMethod is
            // neither Parcelable nor Serializable, the Bundle holds only basketId and no error is
            // raised.
            when {
                Parcelable::class.java.isAssignableFrom(SelectedPaymentMethod::class.java) -> {
                    // Parcelable payment methods get passed directly
                    putParcelable("selectedPayment", selectedPayment as Parcelable?)
                }

                Serializable::class.java.isAssignableFrom(SelectedPaymentMethod::class.java) -> {
                    // Serializable payment methods get passed directly
                    putSerializable("selectedPayment", selectedPayment as Serializable?)
                }
            }
        }
    }
}

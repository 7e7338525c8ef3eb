/*
 * Models the payment method a user picks as a closed set of Parcelable variants, so a choice can
 * travel in a Bundle or Intent and be matched exhaustively with when. Each variant repeats the
 * four shared constructor properties, and most add their own payload fields. Callers read display
 * text through name(context) and a drawable id through fallbackImage(). The base versions return
 * the stored name and null, and a few variants override one or both with app resources.
 */
package pl.normerix.app.data.entities

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.normerix.app.R

@Parcelize
sealed class SelectedPaymentMethod(
    open val name: String,
    open val id: String,
    open val image: String?,
    open val additionalPaymentCharge: Double?,
) : Parcelable {
    /**
     * Default display text is the name given at construction; the Context goes unused here and
     * exists for overrides that read string resources.
     */
    open fun name(context: Context): String = name
    /**
     * Null means no local placeholder drawable; only PayByLink and CashOnDelivery return one.
     */
    open fun fallbackImage(): Int? = null

    /**
     * The only Blik variant that carries formValue alongside value.
     */
    @Parcelize
    data class BlikOneClick(
        override val name: String,
        override val id: String,
        override val image: String?,
        override val additionalPaymentCharge: Double?,
        val value: String,
        val formValue: String,
    ) : SelectedPaymentMethod(name, id, image, additionalPaymentCharge)

    @Parcelize
    data class Blik(
        override val name: String,
        override val id: String,
        override val image: String?,
        override val additionalPaymentCharge: Double?,
        val value: String,
    ) : SelectedPaymentMethod(name, id, image, additionalPaymentCharge)

    @Parcelize
    data class BlikPayLater(
        override val name: String,
        override val id: String,
        override val image: String?,
        override val additionalPaymentCharge: Double?,
        val value: String,
    ) : SelectedPaymentMethod(name, id, image, additionalPaymentCharge) {
        /**
         * Ignores the stored name and always returns the localized resource string, so the name
         * passed in never reaches callers of this method.
         */
        override fun name(context: Context): String {
            return context.getString(R.string.payment_blik_pay_later)
        }
    }

    /**
     * Adds posId and merchantName to the shared fields; no member in this class reads them.
     */
    @Parcelize
    data class GooglePay(
        override val name: String,
        override val id: String,
        override val image: String?,
        override val additionalPaymentCharge: Double?,
        val value: String,
        val posId: String,
        val merchantName: String,
    ) : SelectedPaymentMethod(name, id, image, additionalPaymentCharge)

    @Parcelize
    data class Card(
        override val name: String,
        override val id: String,
        override val image: String?,
        override val additionalPaymentCharge: Double?,
        val maskedCardNumber: String,
        val cardToken: String,
        val value: String,
    ) : SelectedPaymentMethod(name, id, image, additionalPaymentCharge) {

        /**
         * Fills the resource's format placeholder with maskedCardNumber, so a masked number such
         * as "**** 1234" appears in the title; cardToken never becomes part of the displayed name.
         */
        override fun name(context: Context): String {
            return context.getString(R.string.payment_card_title, maskedCardNumber)
        }
    }

    @Parcelize
    data class PayByLink(
        override val name: String,
        override val id: String,
        override val image: String?,
        override val additionalPaymentCharge: Double?,
        val value: String,
    ) : SelectedPaymentMethod(name, id, image, additionalPaymentCharge) {
        override fun name(context: Context): String {
            return context.getString(R.string.payment_pay_by_link)
        }

        /**
         * Returns a bundled placeholder drawable id in place of the null default.
         */
        override fun fallbackImage(): Int? {
            return R.drawable.placeholder_payment_paybylink
        }
    }

    @Parcelize
    data class Twisto(
        override val name: String,
        override val id: String,
        override val image: String?,
        override val additionalPaymentCharge: Double?,
        val value: String,
    ) : SelectedPaymentMethod(name, id, image, additionalPaymentCharge)

    @Parcelize
    data class PayPo(
        override val name: String,
        override val id: String,
        override val image: String?,
        override val additionalPaymentCharge: Double?,
        val value: String,
    ) : SelectedPaymentMethod(name, id, image, additionalPaymentCharge)

    /**
     * Has no value field, unlike every variant except Other.
     */
    @Parcelize
    data class CashOnDelivery(
        override val name: String,
        override val id: String,
        override val image: String?,
        override val additionalPaymentCharge: Double?,
    ) : SelectedPaymentMethod(name, id, image, additionalPaymentCharge) {

        /**
         * Returns a bundled placeholder drawable id, while name(context) still falls back to the
         * stored name.
         */
        override fun fallbackImage(): Int? {
            return R.drawable.placeholder_payment_cod
        }
    }

    /**
     * Holds only the shared properties and keeps both defaults, so it shows its stored name and
     * has no fallback drawable.
     */
    @Parcelize
    data class Other(
        override val name: String,
        override val id: String,
        override val image: String?,
        override val additionalPaymentCharge: Double?,
    ) : SelectedPaymentMethod(name, id, image, additionalPaymentCharge)
}

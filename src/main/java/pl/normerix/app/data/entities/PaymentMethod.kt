/*
 * Models the payment options offered at checkout as a sealed family of parcelable types that share
 * an id, a name, an optional image URL, an optional extra charge and a currency. Display code
 * reads name, selectedName, selectedImage, fallbackImage and presentOnList. The value method
 * supplies the per-method string, and isReady decides whether a selected option is complete. Each
 * subtype writes its fields to a Parcel by hand in a fixed order, and its nested Creator reads
 * them back in exactly that order, so the two sides must change together. The mutable isSelected
 * flag lives only in the base class and is neither parcelled nor part of data-class equality.
 */
package pl.normerix.app.data.entities

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import pl.normerix.app.R
import kotlinx.parcelize.parcelableCreator

/**
 * Subtypes redeclare the common properties as overrides, so base-class methods read the subtype's
 * values through the overridden getters. In every subtype, image and additionalPaymentCharge are
 * overridden as vars and can change after construction.
 */
sealed class PaymentMethod(
    open val id: String,
    open val name: String,
    open val image: String?,
    open val additionalPaymentCharge: Double?,
    open val currency: AppCurrency,
    isSelected: Boolean
) : Parcelable {
    /**
     * This is a body property, not a constructor property, so the subtypes' data-class equals,
     * hashCode, copy and toString ignore it, and no writeToParcel stores it. Every subtype passes
     * false to the base constructor, so an instance made by copy or read from a Parcel starts
     * unselected, and two instances that differ only in this flag compare equal.
     */
    var isSelected = isSelected

    /**
     * Drawable resource id that a subtype may supply. The base returns null, and only
     * CashOnDelivery and PayByLink override it.
     */
    open fun fallbackImage(): Int? = null

    /**
     * Per-method string. It is null here and for CashOnDelivery, GiftCard and Other, the stored
     * value for the other single-value subtypes, and the selected link's value for PayByLink.
     */
    open fun value(): String? = null

    /**
     * Appends the formatted extra charge in parentheses when one is set. For example, displayName
     * "Card" with a charge of 2.0 gives "Card (+X)", where X is whatever currency.formatAsPrice
     * returns for 2.0. With no charge, the display name is returned unchanged. The context is
     * unused here, but overrides use it to load string resources.
     */
    open fun name(context: Context, displayName: String = name): String {
        if (additionalPaymentCharge != null) {
            // The !! is needed because additionalPaymentCharge is an open property overridden as a
            // var, so the compiler cannot smart-cast it after the null check.
            return "$displayName (+${currency.formatAsPrice(additionalPaymentCharge!!)})"
        }
        return displayName
    }

    /**
     * Label for the chosen method. It defaults to the ordinary name, and only PayByLink overrides
     * it to show the chosen link.
     */
    open fun selectedName(context: Context): String = name(context)

    /**
     * GiftCard returns false; every other subtype stays listed.
     */
    open fun presentOnList(): Boolean = true

    /**
     * PayByLink overrides this to return the chosen link's brand image instead of the group image.
     */
    open fun selectedImage(): String? = image

    /**
     * By default, being selected is enough. Card also requires card details, and PayByLink also
     * requires a selected link.
     */
    open fun isReady() = isSelected

    /**
     * CashOnDelivery is accepted only when a shipping method is given and its type is STANDARD, so
     * a null shipping method rejects it. Every other subtype is accepted for any shipping method,
     * including null.
     */
    fun isPaymentMethodSupported(method: ShippingMethod?): Boolean {
        return when (this) {
            is CashOnDelivery -> method != null && method.type == ShippingMethodType.STANDARD
            else -> true
        }
    }

    data class Blik(
        override val id: String,
        override val name: String,
        override var image: String?,
        override var additionalPaymentCharge: Double?,
        override val currency: AppCurrency,
        val value: String
    ) : PaymentMethod(id, name, image, additionalPaymentCharge, currency, false), Parcelable {
        override fun value(): String? = value

        /**
         * Parcel layout shared by all subtypes: id, name and image, then a 1/0 flag followed by
         * the charge only when the flag is 1, then the currency, then the subtype's own fields.
         * Here the only subtype field is the value string.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(image)
            // A double cannot hold null, so the flag lets the reader tell a missing charge from a
            // stored one. createFromParcel reads the int first and reads a double only when the
            // int is non-zero.
            additionalPaymentCharge?.let {
                dest.writeInt(1)
                dest.writeDouble(it)
            } ?: dest.writeInt(0)
            // writeParcelable records the currency's class with it, which is why the reading side
            // passes a class loader to readParcelable.
            dest.writeParcelable(currency, flags)
            dest.writeString(value)
        }

        override fun describeContents() = 0

        /**
         * Each read here mirrors one write in writeToParcel. A field added to one side but not the
         * other shifts every later read. Fields read with !! throw a NullPointerException if the
         * parcel held null for them.
         */
        class Creator : Parcelable.Creator<Blik> {
            override fun createFromParcel(parcel: Parcel): Blik {
                return Blik(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    image = parcel.readString(),
                    additionalPaymentCharge = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    currency = parcel.readParcelable(Blik::class.java.classLoader)!!,
                    value = parcel.readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Blik>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Blik> = Creator()
        }
    }

    /**
     * Same layout as Blik, with formValue appended after value on both the write and the read
     * side.
     */
    data class BlikOneClick(
        override val id: String,
        override val name: String,
        override var image: String?,
        override var additionalPaymentCharge: Double?,
        override val currency: AppCurrency,
        val value: String,
        val formValue: String
    ) : PaymentMethod(id, name, image, additionalPaymentCharge, currency, false), Parcelable {
        override fun value(): String? = value

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(image)
            additionalPaymentCharge?.let {
                dest.writeInt(1)
                dest.writeDouble(it)
            } ?: dest.writeInt(0)
            dest.writeParcelable(currency, flags)
            dest.writeString(value)
            dest.writeString(formValue)
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<BlikOneClick> {
            override fun createFromParcel(parcel: Parcel): BlikOneClick {
                return BlikOneClick(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    image = parcel.readString(),
                    additionalPaymentCharge = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    currency = parcel.readParcelable(BlikOneClick::class.java.classLoader)!!,
                    value = parcel.readString()!!,
                    formValue = parcel.readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<BlikOneClick>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BlikOneClick> = Creator()
        }
    }

    data class BlikPayLater(
        override val id: String,
        override val name: String,
        override var image: String?,
        override var additionalPaymentCharge: Double?,
        override val currency: AppCurrency,
        val value: String
    ) : PaymentMethod(id, name, image, additionalPaymentCharge, currency, false), Parcelable {
        /**
         * Ignores the displayName argument and always uses the payment_method_name_first string
         * resource, while still getting the charge suffix from the base method.
         */
        override fun name(context: Context, displayName: String): String {
            return super.name(context, context.getString(R.string.payment_method_name_first))
        }

        override fun value(): String? = value

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(image)
            additionalPaymentCharge?.let {
                dest.writeInt(1)
                dest.writeDouble(it)
            } ?: dest.writeInt(0)
            dest.writeParcelable(currency, flags)
            dest.writeString(value)
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<BlikPayLater> {
            override fun createFromParcel(parcel: Parcel): BlikPayLater {
                return BlikPayLater(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    image = parcel.readString(),
                    additionalPaymentCharge = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    currency = parcel.readParcelable(BlikPayLater::class.java.classLoader)!!,
                    value = parcel.readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<BlikPayLater>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BlikPayLater> = Creator()
        }
    }

    /**
     * debitCardDetails is a constructor var, so unlike isSelected it counts in equals, hashCode
     * and copy, and it is written to the parcel.
     */
    data class Card(
        override val id: String,
        override val name: String,
        override var image: String?,
        override var additionalPaymentCharge: Double?,
        override val currency: AppCurrency,
        val value: String,
        val posId: String,
        var debitCardDetails: DebitCardDetails? = null
    ) : PaymentMethod(id, name, image, additionalPaymentCharge, currency, false), Parcelable {
        /**
         * A selected card without details is not ready. Setting debitCardDetails to a non-null
         * value while the card is selected makes it ready.
         */
        override fun isReady() = isSelected && debitCardDetails != null

        override fun value(): String? = value

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(image)
            additionalPaymentCharge?.let {
                dest.writeInt(1)
                dest.writeDouble(it)
            } ?: dest.writeInt(0)
            dest.writeParcelable(currency, flags)
            dest.writeString(value)
            dest.writeString(posId)
            // The details are written through their own writeToParcel, after a 1/0 presence flag
            // and without class info. The reader therefore has to name the type explicitly with
            // parcelableCreator rather than using readParcelable.
            debitCardDetails?.let {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: dest.writeInt(0)
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<Card> {
            override fun createFromParcel(parcel: Parcel): Card {
                // Reads posId after value and then the presence flag for the card details,
                // matching the order in writeToParcel.
                return Card(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    image = parcel.readString(),
                    additionalPaymentCharge = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    currency = parcel.readParcelable(Card::class.java.classLoader)!!,
                    value = parcel.readString()!!,
                    posId = parcel.readString()!!,
                    debitCardDetails = if (parcel.readInt() == 0) null else parcelableCreator<DebitCardDetails>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Card>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Card> = Creator()
        }
    }

    /**
     * Carries only the common fields, so value() stays null. isPaymentMethodSupported in the base
     * class limits which shipping methods it is offered with.
     */
    data class CashOnDelivery(
        override val id: String,
        override val name: String,
        override var image: String?,
        override var additionalPaymentCharge: Double?,
        override val currency: AppCurrency
    ) : PaymentMethod(id, name, image, additionalPaymentCharge, currency, false), Parcelable {
        override fun fallbackImage(): Int = R.drawable.ic_cod

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(image)
            additionalPaymentCharge?.let {
                dest.writeInt(1)
                dest.writeDouble(it)
            } ?: dest.writeInt(0)
            dest.writeParcelable(currency, flags)
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<CashOnDelivery> {
            override fun createFromParcel(parcel: Parcel): CashOnDelivery {
                return CashOnDelivery(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    image = parcel.readString(),
                    additionalPaymentCharge = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    currency = parcel.readParcelable(CashOnDelivery::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<CashOnDelivery>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CashOnDelivery> = Creator()
        }
    }

    /**
     * Hidden from the method list. giftCardBalance is nullable and is parcelled after the currency
     * behind a presence flag.
     */
    data class GiftCard(
        override val id: String,
        override val name: String,
        override var image: String?,
        override var additionalPaymentCharge: Double?,
        override val currency: AppCurrency,
        val giftCardBalance: GiftCardBalance?
    ) : PaymentMethod(id, name, image, additionalPaymentCharge, currency, false), Parcelable {
        override fun presentOnList() = false

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(image)
            additionalPaymentCharge?.let {
                dest.writeInt(1)
                dest.writeDouble(it)
            } ?: dest.writeInt(0)
            dest.writeParcelable(currency, flags)
            // Same flag-then-body pattern as Card's details: 0 alone for null, or 1 followed by
            // the balance's own fields, which the Creator reads back with
            // parcelableCreator<GiftCardBalance>().
            giftCardBalance?.let {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: dest.writeInt(0)
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<GiftCard> {
            override fun createFromParcel(parcel: Parcel): GiftCard {
                return GiftCard(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    image = parcel.readString(),
                    additionalPaymentCharge = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    currency = parcel.readParcelable(GiftCard::class.java.classLoader)!!,
                    giftCardBalance = if (parcel.readInt() == 0) null else parcelableCreator<GiftCardBalance>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<GiftCard>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GiftCard> = Creator()
        }
    }

    /**
     * Three strings follow the currency in the order value, posId, merchantName, and the Creator
     * reads them back in that order.
     */
    data class GooglePay(
        override val id: String,
        override val name: String,
        override var image: String?,
        override var additionalPaymentCharge: Double?,
        override val currency: AppCurrency,
        val value: String,
        val posId: String,
        val merchantName: String
    ) : PaymentMethod(id, name, image, additionalPaymentCharge, currency, false), Parcelable {
        override fun value(): String? = value

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(image)
            additionalPaymentCharge?.let {
                dest.writeInt(1)
                dest.writeDouble(it)
            } ?: dest.writeInt(0)
            dest.writeParcelable(currency, flags)
            dest.writeString(value)
            dest.writeString(posId)
            dest.writeString(merchantName)
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<GooglePay> {
            override fun createFromParcel(parcel: Parcel): GooglePay {
                return GooglePay(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    image = parcel.readString(),
                    additionalPaymentCharge = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    currency = parcel.readParcelable(GooglePay::class.java.classLoader)!!,
                    value = parcel.readString()!!,
                    posId = parcel.readString()!!,
                    merchantName = parcel.readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<GooglePay>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GooglePay> = Creator()
        }
    }

    /**
     * Uses only the common fields and every base default: no value, no fallback image, listed, and
     * ready when selected.
     */
    data class Other(
        override val id: String,
        override val name: String,
        override var image: String?,
        override var additionalPaymentCharge: Double?,
        override val currency: AppCurrency
    ) : PaymentMethod(id, name, image, additionalPaymentCharge, currency, false), Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(image)
            additionalPaymentCharge?.let {
                dest.writeInt(1)
                dest.writeDouble(it)
            } ?: dest.writeInt(0)
            dest.writeParcelable(currency, flags)
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<Other> {
            override fun createFromParcel(parcel: Parcel): Other {
                return Other(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    image = parcel.readString(),
                    additionalPaymentCharge = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    currency = parcel.readParcelable(Other::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Other>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Other> = Creator()
        }
    }

    /**
     * Groups link-based sub-options. The base isSelected marks the group, while each
     * PayByLinkMethod's own isSelected marks the chosen link. name, selectedName, selectedImage,
     * value and isReady all derive from that chosen link.
     */
    data class PayByLink(
        override val id: String,
        override val name: String,
        override var image: String?,
        override var additionalPaymentCharge: Double?,
        override val currency: AppCurrency,
        val payByLinks: List<PayByLinkMethod>
    ) : PaymentMethod(id, name, image, additionalPaymentCharge, currency, false), Parcelable {
        override fun fallbackImage(): Int = R.drawable.ic_pay_by_link

        /**
         * A selected group with no link selected, or with an empty list, is not ready.
         */
        override fun isReady() = isSelected && selectedPayByLink() != null

        /**
         * Ignores displayName and uses the payment_method_name_second resource, plus the base
         * charge suffix.
         */
        override fun name(context: Context, displayName: String): String {
            return super.name(context, context.getString(R.string.payment_method_name_second))
        }

        override fun selectedImage(): String? = selectedPayByLink()?.brandImageUrl

        /**
         * When no link is selected, this falls back to the resource-based group name, including
         * any charge suffix. selectedImage is null in that case.
         */
        override fun selectedName(context: Context): String =
            selectedPayByLink()?.displayName ?: name(context)

        /**
         * If more than one link is flagged, the first one in list order wins. Returns null for an
         * empty list or when none is flagged.
         */
        fun selectedPayByLink(): PayByLinkMethod? = payByLinks.firstOrNull { it.isSelected }

        override fun value(): String? = selectedPayByLink()?.value

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(image)
            additionalPaymentCharge?.let {
                dest.writeInt(1)
                dest.writeDouble(it)
            } ?: dest.writeInt(0)
            dest.writeParcelable(currency, flags)
            // Writes the count, then each item's own fields with no per-item flag or class info.
            // An empty list writes just 0 and reads back as an empty list. Whether a link's
            // selection survives depends on PayByLinkMethod's own parcel code.
            dest.writeInt(payByLinks.size)
            payByLinks.forEach { it.writeToParcel(dest, flags) }
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<PayByLink> {
            override fun createFromParcel(parcel: Parcel): PayByLink {
                return PayByLink(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    image = parcel.readString(),
                    additionalPaymentCharge = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    currency = parcel.readParcelable(PayByLink::class.java.classLoader)!!,
                    payByLinks = List(parcel.readInt()) {
                        // List calls this lambda once per index in order, so each call consumes
                        // the next item from the parcel in the order the items were written.
                        parcelableCreator<PayByLinkMethod>().createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PayByLink>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PayByLink> = Creator()
        }
    }

    /**
     * Same fields and parcel layout as Blik. value() returns the stored value.
     */
    data class PayPo(
        override val id: String,
        override val name: String,
        override var image: String?,
        override var additionalPaymentCharge: Double?,
        override val currency: AppCurrency,
        val value: String
    ) : PaymentMethod(id, name, image, additionalPaymentCharge, currency, false), Parcelable {
        override fun value(): String? = value

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(image)
            additionalPaymentCharge?.let {
                dest.writeInt(1)
                dest.writeDouble(it)
            } ?: dest.writeInt(0)
            dest.writeParcelable(currency, flags)
            dest.writeString(value)
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<PayPo> {
            override fun createFromParcel(parcel: Parcel): PayPo {
                return PayPo(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    image = parcel.readString(),
                    additionalPaymentCharge = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    currency = parcel.readParcelable(PayPo::class.java.classLoader)!!,
                    value = parcel.readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PayPo>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PayPo> = Creator()
        }
    }

    /**
     * Same fields and parcel layout as Blik and PayPo, so any change to one layout has to be
     * repeated in the matching Creator here.
     */
    data class Twisto(
        override val id: String,
        override val name: String,
        override var image: String?,
        override var additionalPaymentCharge: Double?,
        override val currency: AppCurrency,
        val value: String
    ) : PaymentMethod(id, name, image, additionalPaymentCharge, currency, false), Parcelable {
        override fun value(): String? = value

        /**
         * Writes the common fields and then value, the order the Creator below reads them back in.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(image)
            additionalPaymentCharge?.let {
                dest.writeInt(1)
                dest.writeDouble(it)
            } ?: dest.writeInt(0)
            dest.writeParcelable(currency, flags)
            dest.writeString(value)
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<Twisto> {
            override fun createFromParcel(parcel: Parcel): Twisto {
                return Twisto(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    image = parcel.readString(),
                    additionalPaymentCharge = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    currency = parcel.readParcelable(Twisto::class.java.classLoader)!!,
                    value = parcel.readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Twisto>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Twisto> = Creator()
        }
    }
}

/*
 * Holds a customer's profile, consents, saved addresses and preferred delivery and payment
 * choices, and can be turned into JSON through kotlinx.serialization or passed between Android
 * components as a Parcelable. writeToParcel writes the Parcel format field by field, and
 * Creator.createFromParcel reads it back in exactly the same order, so the two must change
 * together: adding, removing or reordering a field in only one shifts every later read. Nullable
 * booleans and the tier enum carry a leading int flag, addresses a leading count, and the
 * companion CREATOR is what Android uses to rebuild instances.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

/**
 * Because loyaltyStatusTier has a default, kotlinx.serialization treats it as optional and leaves
 * it null when the input omits it, while every other property must be present in the input.
 */
@Serializable
data class Customer(
    val customerId: String,
    val customerNumber: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val login: String,
    val birthDate: String?,
    val phoneNumber: String,
    val phonePrefix: String?,
    val marketingConsent: Boolean,
    val marketingLoyaltyConsent: Boolean?,
    val loyaltyProgramConsent: Boolean,
    val marketingEmailConsent: Boolean?,
    val marketingPushConsent: Boolean?,
    val marketingSmsConsent: Boolean?,
    val cardNumber: String?,
    val cardId: String?,
    val defaultStoreId: String?,
    val addresses: List<CustomerAddress>,
    val lastLoginTime: String?,
    val tin: String?,
    val preferredShippingMethodId: String?,
    val preferredPaymentMethodId: String?,
    val preferredPaymentMethodValue: String?,
    val preferredInPostId: String?,
    val preferredDHLPickupPointId: String?,
    val preferredPudoId: String?,
    val preferredZasilkovnaId: String?,
    val preferredOlzaId: String?,
    val preferredOrlenId: String?,
    val lastUsedStoreId: String?,
    val cloudRecordId: String?,
    val generalMarketingSmsConsent: List<String>?,
    val generalMarketingEmailConsent: List<String>?,
    val generalMarketingPushConsent: List<String>?,
    val loyaltyMarketingSmsConsent: List<String>?,
    val loyaltyMarketingEmailConsent: List<String>?,
    val loyaltyMarketingPushConsent: List<String>?,
    val targetMarketingSmsConsent: List<String>?,
    val targetMarketingEmailConsent: List<String>?,
    val targetMarketingPushConsent: List<String>?,
    val marketingTceConsent: List<String>?,
    val loyaltyStatusTier: LoyaltyTier? = null,
) : Parcelable {
    // Android looks up a static field named CREATOR on Parcelable classes; @JvmField exposes this
    // property as that plain static field instead of a companion getter.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Customer> = Creator()
    }

    // The read side of the Parcel format, which mirrors writeToParcel step for step.
    class Creator : Parcelable.Creator<Customer> {
        /**
         * Each non-null String field is read with !!, which relies on writeToParcel having written
         * a non-null value there. For each flagged Boolean, the first int decides: a 0 gives null
         * and consumes nothing more, any other value makes the next int the answer, so the written
         * pair 1, 0 reads back as false and a single 0 reads back as null. Kotlin evaluates the
         * named arguments in source order, which keeps the reads aligned with the writes.
         */
        override fun createFromParcel(parcel: Parcel): Customer = Customer(
            customerId = parcel.readString()!!,
            customerNumber = parcel.readString()!!,
            firstName = parcel.readString()!!,
            lastName = parcel.readString()!!,
            email = parcel.readString()!!,
            login = parcel.readString()!!,
            birthDate = parcel.readString(),
            phoneNumber = parcel.readString()!!,
            phonePrefix = parcel.readString(),
            marketingConsent = parcel.readInt() != 0,
            marketingLoyaltyConsent = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            loyaltyProgramConsent = parcel.readInt() != 0,
            marketingEmailConsent = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            marketingPushConsent = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            marketingSmsConsent = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            cardNumber = parcel.readString(),
            cardId = parcel.readString(),
            defaultStoreId = parcel.readString(),
            addresses = List(parcel.readInt()) {
                // Uses the CREATOR that parcelize finds for CustomerAddress, reading one address
                // per count, so it expects the exact layout that CustomerAddress.writeToParcel
                // produced below with no per-item marker.
                parcelableCreator<CustomerAddress>().createFromParcel(
                    parcel
                )
            },
            lastLoginTime = parcel.readString(),
            tin = parcel.readString(),
            preferredShippingMethodId = parcel.readString(),
            preferredPaymentMethodId = parcel.readString(),
            preferredPaymentMethodValue = parcel.readString(),
            preferredInPostId = parcel.readString(),
            preferredDHLPickupPointId = parcel.readString(),
            preferredPudoId = parcel.readString(),
            preferredZasilkovnaId = parcel.readString(),
            preferredOlzaId = parcel.readString(),
            preferredOrlenId = parcel.readString(),
            lastUsedStoreId = parcel.readString(),
            cloudRecordId = parcel.readString(),
            generalMarketingSmsConsent = parcel.createStringArrayList(),
            generalMarketingEmailConsent = parcel.createStringArrayList(),
            generalMarketingPushConsent = parcel.createStringArrayList(),
            loyaltyMarketingSmsConsent = parcel.createStringArrayList(),
            loyaltyMarketingEmailConsent = parcel.createStringArrayList(),
            loyaltyMarketingPushConsent = parcel.createStringArrayList(),
            targetMarketingSmsConsent = parcel.createStringArrayList(),
            targetMarketingEmailConsent = parcel.createStringArrayList(),
            targetMarketingPushConsent = parcel.createStringArrayList(),
            marketingTceConsent = parcel.createStringArrayList(),
            loyaltyStatusTier = if (parcel.readInt() == 0) null else LoyaltyTier.valueOf(parcel.readString()!!),
        )

        /**
         * Returns an array of nulls that the Parcel machinery fills in when it unpacks typed
         * arrays of this class.
         */
        override fun newArray(size: Int): Array<Customer?> = arrayOfNulls(size)
    }

    // Zero means no contained objects are flagged as needing special handling, such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Defines the write order that createFromParcel must follow.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(customerId)
        dest.writeString(customerNumber)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(email)
        dest.writeString(login)
        dest.writeString(birthDate)
        dest.writeString(phoneNumber)
        dest.writeString(phonePrefix)
        // A non-null Boolean becomes one int, 1 for true and 0 for false.
        dest.writeInt(if (marketingConsent) 1 else 0)
        // A nullable Boolean becomes either the single flag 0 for null or the pair 1 followed by
        // its value, so true is written as 1, 1 and false as 1, 0.
        if (marketingLoyaltyConsent == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (marketingLoyaltyConsent) 1 else 0)
        }
        dest.writeInt(if (loyaltyProgramConsent) 1 else 0)
        if (marketingEmailConsent == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (marketingEmailConsent) 1 else 0)
        }
        if (marketingPushConsent == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (marketingPushConsent) 1 else 0)
        }
        if (marketingSmsConsent == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (marketingSmsConsent) 1 else 0)
        }
        dest.writeString(cardNumber)
        dest.writeString(cardId)
        dest.writeString(defaultStoreId)
        // The count comes first, so the reader knows how many addresses follow; an empty list
        // writes only 0.
        dest.writeInt(addresses.size)
        // Each address writes itself inline, passing flags through unchanged.
        addresses.forEach { address ->
            address.writeToParcel(dest, flags)
        }
        dest.writeString(lastLoginTime)
        dest.writeString(tin)
        dest.writeString(preferredShippingMethodId)
        dest.writeString(preferredPaymentMethodId)
        dest.writeString(preferredPaymentMethodValue)
        dest.writeString(preferredInPostId)
        dest.writeString(preferredDHLPickupPointId)
        dest.writeString(preferredPudoId)
        dest.writeString(preferredZasilkovnaId)
        dest.writeString(preferredOlzaId)
        dest.writeString(preferredOrlenId)
        dest.writeString(lastUsedStoreId)
        dest.writeString(cloudRecordId)
        // writeStringList records a null list as a length of -1, and createStringArrayList turns
        // that back into null, so null and empty lists stay distinct through the Parcel.
        dest.writeStringList(generalMarketingSmsConsent)
        dest.writeStringList(generalMarketingEmailConsent)
        dest.writeStringList(generalMarketingPushConsent)
        dest.writeStringList(loyaltyMarketingSmsConsent)
        dest.writeStringList(loyaltyMarketingEmailConsent)
        dest.writeStringList(loyaltyMarketingPushConsent)
        dest.writeStringList(targetMarketingSmsConsent)
        dest.writeStringList(targetMarketingEmailConsent)
        dest.writeStringList(targetMarketingPushConsent)
        dest.writeStringList(marketingTceConsent)
        // The tier is stored by constant name, and on read LoyaltyTier.valueOf maps it back. That
        // call throws if the name no longer matches a constant, so renaming a constant breaks
        // Parcels written before the rename.
        if (loyaltyStatusTier == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(loyaltyStatusTier.name)
        }
    }
}

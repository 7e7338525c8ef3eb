package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One of the customer's saved addresses: contact data and the address itself. addressId is null
 * for an address not saved yet.
 */
@Serializable
@Parcelize
data class CustomerAddress(
    val addressId: String?,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phoneNumber: String,
    val phonePrefix: String,
    val street: String,
    val streetNumber: String,
    val suite: String?,
    val postalCode: String,
    val city: String,
    val countryCode: String,
    val preferred: Boolean,
) : Parcelable

/** The contact data of a customer or an address, as the forms show it. */
@Serializable
@Parcelize
data class CustomerBasicData(
    val firstName: String,
    val lastName: String,
    val email: String,
    val phoneNumber: String,
    val phonePrefix: String,
) : Parcelable

/** The address's preferred flag is set by the form's switch (or the checkout's first address). */
fun CustomerBasicData.createCustomerAddress(address: Address, preferred: Boolean): CustomerAddress = CustomerAddress(
    addressId = address.id,
    firstName = firstName,
    lastName = lastName,
    email = email,
    phoneNumber = phoneNumber,
    phonePrefix = phonePrefix,
    street = address.street.orEmpty(),
    streetNumber = address.streetNumber.orEmpty(),
    suite = address.suite,
    postalCode = address.postalCode.orEmpty(),
    city = address.city.orEmpty(),
    countryCode = address.countryCode,
    preferred = preferred,
)

fun CustomerAddress.toCustomerBasicData() = CustomerBasicData(firstName, lastName, email, phoneNumber, phonePrefix)

fun CustomerAddress.toAddress() = Address(addressId, street, streetNumber, postalCode, suite, city, countryCode)

fun ApiCustomerAddress.toAddress() = CustomerAddress(
    addressId = addressId,
    firstName = firstName.orEmpty(),
    lastName = lastName.orEmpty(),
    email = email.orEmpty(),
    phoneNumber = phoneNumber.orEmpty(),
    phonePrefix = phonePrefix.orEmpty(),
    street = address1.orEmpty(),
    streetNumber = address2.orEmpty(),
    suite = suite,
    postalCode = postalCode.orEmpty(),
    city = city.orEmpty(),
    countryCode = countryCode.orEmpty(),
    preferred = preferred,
)

fun CustomerAddress.toApiCustomerAddressRequest() = ApiCustomerAddressRequest(
    firstName = firstName,
    lastName = lastName,
    phoneNumber = phoneNumber,
    phonePrefix = phonePrefix,
    email = email,
    postCode = postalCode,
    street = street,
    streetNumber = streetNumber,
    suite = suite,
    city = city,
    preferred = preferred,
    countryCode = countryCode,
)

/** A cart address has no country or prefix of its own when none was set: the market's are used. */
fun CartShippingAddress.toCustomerAddress(countryCode: String, fallbackPhonePrefix: String) = CustomerAddress(
    addressId = id,
    firstName = firstName.orEmpty(),
    lastName = lastName.orEmpty(),
    email = email.orEmpty(),
    phoneNumber = phone.orEmpty(),
    phonePrefix = phonePrefix ?: fallbackPhonePrefix,
    street = address1.orEmpty(),
    streetNumber = address2.orEmpty(),
    suite = suite,
    postalCode = postalCode.orEmpty(),
    city = city.orEmpty(),
    countryCode = this.countryCode ?: countryCode,
    preferred = false,
)

fun CustomerAddress.toCartShippingAddress() = CartShippingAddress(
    addressId, street, streetNumber, city, countryCode, firstName, lastName, phoneNumber, postalCode, email, phonePrefix, suite,
)

fun CustomerAddress.toApiCartShippingAddress() = ApiBasketShippingAddress(
    addressId, street, streetNumber, city, countryCode, firstName, lastName, phoneNumber, postalCode, email, phonePrefix, suite,
)

/** The saved address's cell: "First Last, e-mail, +48 600100200" and, on the next line, the address ("Prosta 1/4, 00-001 Warszawa"). */
fun CustomerAddress.toUserAddressContactText() = "$firstName $lastName, $email, $phonePrefix $phoneNumber\n" + toAddress().toText()

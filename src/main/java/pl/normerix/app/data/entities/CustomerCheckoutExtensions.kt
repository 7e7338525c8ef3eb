package pl.normerix.app.data.entities

/**
 * The customer's saved address in the given country, the preferred one first; null when none is
 * saved there.
 */
fun Customer.findAddress(countryCode: String): CustomerAddress? =
    addresses.filter { it.countryCode.equals(countryCode, ignoreCase = true) }
        .let { inCountry -> inCountry.firstOrNull { it.preferred } ?: inCountry.firstOrNull() }

/** A customer without any saved address has not checked out yet. */
val Customer.isFirstTimeCheckout: Boolean
    get() = addresses.isEmpty()

/** Index of the selected address, or -1 when none is selected. */
fun List<SelectableAddressItem>.findSelectedIdx(): Int = indexOfFirst { it.isSelected }

/**
 * A first address built from what the customer gave at registration: names, email and phone, the
 * market's phone prefix when none is stored, and an empty street part; not saved yet.
 */
fun Customer.extractRegistrationAddress(phonePrefix: String, countryCode: String): CustomerAddress = CustomerAddress(
    addressId = null,
    firstName = firstName,
    lastName = lastName,
    email = email,
    phoneNumber = phoneNumber,
    phonePrefix = this.phonePrefix ?: phonePrefix,
    street = "",
    streetNumber = "",
    suite = null,
    postalCode = "",
    city = "",
    countryCode = countryCode,
    preferred = true,
)

/** The TIN of the invoice's company, when one is given. */
fun CheckoutInitialCustomerData.getAnyTin(): String? = corporateAddress?.basicData?.tin?.takeIf { it.isNotBlank() }

/** The gift card already paying for part of the cart, or null when none is applied. */
fun Cart.toGiftCard(): GiftCard? =
    paymentInstruments.firstOrNull { it.paymentInstrumentType == PaymentInstrumentType.GIFT_CARD }?.let { instrument ->
        GiftCard(
            amount = instrument.amount,
            cardNumber = instrument.giftCardNumber.orEmpty(),
            remainingPaymentAmount = remainingPaymentAmount,
            paymentInstrumentId = instrument.paymentInstrumentId,
            currency = currency,
        )
    }

/*
 * Every point overload goes through atPoint, so only the street, number, city, postal code and
 * sometimes country differ per carrier. The contact fields always come from the customer's
 * address.
 */
package pl.normerix.app.data.entities

import pl.normerix.app.data.entities.dhl.DhlApiPrilaRex
import pl.normerix.app.data.entities.dpd.ApiDpdPudo
import pl.normerix.app.data.entities.inpost.ApiInPostParcelPoint
import pl.normerix.app.data.entities.olza.ApiOlzaPickUpPoint
import pl.normerix.app.data.entities.packeta.ApiPacketaPickUpPoint
import pl.normerix.app.data.entities.wellarix.OrlenPickupPoint

// The basket's shipping address for a chosen shipping option: the customer's contact data, and for
// a pickup point or store the point's own address in place of the customer's.

fun toApiBasketShippingAddress(address: CartShippingAddress) = with(address) {
    // The customer's own address is copied whole, including its id and suite.
    ApiBasketShippingAddress(id, address1, address2, city, countryCode, firstName, lastName, phone, postalCode, email, phonePrefix, suite)
}

/**
 * The id and suite are set to null because the address now belongs to the point. The country
 * defaults to the customer's country code unless a caller passes one.
 */
private fun CartShippingAddress.atPoint(street: String?, number: String?, city: String?, postalCode: String?, country: String? = countryCode) =
    ApiBasketShippingAddress(null, street, number, city, country, firstName, lastName, phone, postalCode, email, phonePrefix, null)

fun toApiCartShippingAddress(store: Store, address: CartShippingAddress) =
    address.atPoint(store.address.address1, store.address.address2, store.address.city, store.address.postalCode)

fun toApiCartShippingAddress(point: ApiInPostParcelPoint, address: CartShippingAddress) = with(point.addressDetails) {
    address.atPoint(street, buildingNumber, city, postCode)
}

fun toApiCartShippingAddress(point: DhlApiPrilaRex, address: CartShippingAddress) = with(point.address) {
    // The DHL point's country code wins when present, falling back to the customer's.
    address.atPoint(street, number, city, zipCode, countryCode ?: address.countryCode)
}

fun toApiCartShippingAddress(point: ApiDpdPudo, address: CartShippingAddress) =
    address.atPoint(point.address1, point.address2, point.city, point.zipCode)

/**
 * Street, city and zip are read from the Olza record passed alongside, with no separate building
 * number.
 */
fun toApiCartShippingAddress(point: CzSkPickUpPoint, address: CartShippingAddress, olza: ApiOlzaPickUpPoint) =
    address.atPoint(olza.address.street, null, olza.address.city, olza.address.zip)

/**
 * Street, city and zip are read from the Packeta record passed alongside, with no separate
 * building number.
 */
fun toApiCartShippingAddress(point: CzSkPickUpPoint, address: CartShippingAddress, packeta: ApiPacketaPickUpPoint) =
    address.atPoint(packeta.address.street, null, packeta.address.city, packeta.address.zip)

/**
 * Orlen gives its address as a single text, so it fills the street slot and the number stays null.
 */
fun toApiCartShippingAddress(point: OrlenPickupPoint, address: CartShippingAddress) =
    address.atPoint(point.address, null, point.city, point.postalCode)

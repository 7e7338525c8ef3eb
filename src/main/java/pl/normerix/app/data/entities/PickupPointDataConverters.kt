/*
 * Maps each carrier's pickup point type to ApiPickupPointData, always in the order id, name,
 * location texts, latitude and longitude. Olza and Packeta also pass their point type as a sixth
 * value.
 */
package pl.normerix.app.data.entities

import pl.normerix.app.data.entities.dhl.DhlApiPrilaRex
import pl.normerix.app.data.entities.dpd.ApiDpdPudo
import pl.normerix.app.data.entities.inpost.ApiInPostParcelPoint
import pl.normerix.app.data.entities.olza.ApiOlzaPickUpPoint
import pl.normerix.app.data.entities.packeta.ApiPacketaPickUpPoint
import pl.normerix.app.data.entities.wellarix.OrlenPickupPoint

// The pickup point data sent with a shipping method selection (c_PickupPointData): the point's id,
// name, position and the extra location texts that the checkout summary lists.

fun DhlApiPrilaRex.toPickupPointData() =
    ApiPickupPointData(id, name, null, geoLocation.latitude, geoLocation.longitude)

/**
 * DPD coordinates arrive as strings; one that doesn't parse becomes null instead of failing. A
 * missing location hint gives an empty list.
 */
fun ApiDpdPudo.toPickupPointData() =
    ApiPickupPointData(pudoId, name, listOfNotNull(locationHint), latitude.toDoubleOrNull(), longitude.toDoubleOrNull())

/**
 * InPost uses the point's name as its id as well. Missing description lines are dropped, so the
 * list holds zero to three texts.
 */
fun ApiInPostParcelPoint.toPickupPointData() = ApiPickupPointData(
    name, name, listOfNotNull(locationDescription, locationDescription1, locationDescription2),
    location.latitude, location.longitude,
)

/**
 * Olza gives a list of names and the first one is used; an absent or empty list gives a null name.
 */
fun ApiOlzaPickUpPoint.toPickupPointData() =
    ApiPickupPointData(id, names?.firstOrNull(), null, location.latitude, location.longitude, type)

/**
 * Orlen's point name id serves as the id, and its address text stands in as the name.
 */
fun OrlenPickupPoint.toPickupPointData() =
    ApiPickupPointData(pointNameId, address, null, coordinates.latitude, coordinates.longitude)

fun ApiPacketaPickUpPoint.toPickupPointData() =
    ApiPickupPointData(externalId, name, null, coordinates.latitude, coordinates.longitude, boxType)

fun Store.toPickupPointData() = ApiPickupPointData(id, name, null, coordinates.latitude, coordinates.longitude)

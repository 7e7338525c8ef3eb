/*
 * Converts a Google Maps location's latitude and longitude into Coordinates.
 */
package pl.normerix.app.data.entities

import pl.normerix.app.data.entities.places.ApiGoogleMapsLocation

fun ApiGoogleMapsLocation.toCoords() = Coordinates(lat, lng)

/*
 * Serializable fixed location with address, coordinates, type and status flags, plus a list of
 * open-hours entries.
 */
package pl.normerix.app.data.entities.wellarix

import kotlinx.serialization.Serializable

/**
 * The id, drop-off flag and schedule can hold null.
 */
@Serializable
data class ApiWellarixFixedLocation(
    val fixedLocationId: String?,
    val name: String,
    val fixedLocationTypeId: Int,
    val localityNameLocalized: String,
    val addressText: String,
    val postalCode: String,
    val lat: Double,
    val long: Double,
    val isActive: Boolean,
    val allowsDropOff: Boolean?,
    val schedule: List<ApiWellaRixOpenHours>?,
)

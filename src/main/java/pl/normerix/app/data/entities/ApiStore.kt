/*
 * Describes one store as read by kotlinx.serialization: its coordinates, address, hours and nested
 * fulfilment data. Only id, name, latitude and longitude are non-nullable.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serializers.CountryCodeSerializer

@Serializable
data class ApiStore (
    val id: String,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val address1: String?,
    val address2: String?,
    val city: String?,
    @SerialName("postal_code") val postalCode: String?,
    @SerialName("store_hours") val storeHours: String?,
    @SerialName("c_fulfilmentData") val fulfilmentData: ApiStoreFulfilmentData?,
    @SerialName("country_code")  @Serializable(with = CountryCodeSerializer::class) val countryCode: String?,
    @SerialName("c_storeOperatingHours") val storeOperatingHours: String?,
)

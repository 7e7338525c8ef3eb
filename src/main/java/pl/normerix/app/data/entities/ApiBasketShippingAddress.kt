/*
 * Carries a basket shipping address through JSON via kotlinx.serialization; every property is
 * nullable, so JSON null values decode without error.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case and c_-prefixed JSON keys onto the camelCase properties.
 */
@Serializable
data class ApiBasketShippingAddress(
  val id: String?,
  val address1: String?,
  val address2: String?,
  val city: String?,
  @SerialName("country_code")
  val countryCode: String?,
  @SerialName("first_name")
  val firstName: String?,
  @SerialName("last_name")
  val lastName: String?,
  val phone: String?,
  @SerialName("postal_code")
  val postalCode: String?,
  @SerialName("c_email")
  val email: String?,
  @SerialName("c_phonePrefix")
  val phonePrefix: String?,
  val suite: String?,
)

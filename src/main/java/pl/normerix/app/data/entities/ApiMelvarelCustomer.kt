/*
 * Holds a customer record as Moshi reads it from JSON. Each @Json name pairs a wire key with the
 * property below it, and properties without one use their own name as the key.
 */
package pl.normerix.app.data.entities

import com.squareup.moshi.Json

/**
 * Dates, times, the phone prefix, and the card and store fields are nullable plain strings, so
 * parsing or checking their format is left to callers.
 */
data class ApiMelvarelCustomer(
    @Json(name = "customer_id")
    val customerId: String,
    @Json(name = "customer_no")
    val customerNumber: String,
    @Json(name = "first_name")
    val firstName: String,
    @Json(name = "last_name")
    val lastName: String,
    val email: String,
    val login: String,
    @Json(name = "birthday")
    val birthDate: String?,
    @Json(name = "phone_mobile")
    val phoneNumber: String,
    @Json(name = "c_phoneMobilePrefix")
    val phonePrefix: String?,
    @Json(name = "c_ConsentECommerce")
    val eCommerceConsent: Boolean,
    @Json(name = "c_ConsentLoyaltyMarketing")
    val marketingConsent: Boolean,
    @Json(name = "c_ConsentLoyaltyProgram")
    val loyaltyProgramConsent: Boolean,
    @Json(name = "c_CustomerCardNumber")
    val cardNumber: String?,
    @Json(name = "c_LoyaltyCardID")
    val cardId: String?,
    @Json(name = "c_PreferredStoreID")
    val preferredStoreId: String?,
    @Json(name = "last_login_time")
    val lastLoginTime: String?
)

/*
 * Billing address record in which every field is nullable, so a partly filled address can still be
 * built and parcelled.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CartBillingAddress(
    val id: String?,
    val address1: String?,
    val address2: String?,
    val city: String?,
    val countryCode: String?,
    val companyName: String?,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val postalCode: String?,
    val suite: String?,
    val email: String?,
    val phonePrefix: String?
) : Parcelable

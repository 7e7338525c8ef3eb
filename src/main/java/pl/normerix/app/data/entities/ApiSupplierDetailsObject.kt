/*
 * Supplier details come from JSON whose keys start with "c_", and SerialName maps each key onto a
 * readable property. Every field is nullable, so null values in the payload decode without error.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable handles the JSON mapping, and Parcelize generates Parcelable code so instances can
 * travel in an Intent or Bundle.
 */
@Serializable
@Parcelize
data class ApiSupplierDetailsObject(
    @SerialName("c_Name")
    val merchantName: String?,
    @SerialName("c_MerchantFullName")
    val merchantFullName: String?,
    @SerialName("c_Address1")
    val address: String?,
    @SerialName("c_PostalCode")
    val postalCode: String?,
    @SerialName("c_City")
    val city: String?,
    @SerialName("c_UniversalVATNumber")
    val vatNumber: String?,
    @SerialName("c_RegistrationNumber")
    val regon: String?,
    @SerialName("c_Email")
    val email: String?,
    @SerialName("c_Phone")
    val phoneNumber: String?
) : Parcelable

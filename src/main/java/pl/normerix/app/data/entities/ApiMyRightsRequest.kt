/*
 * Request body whose one field is serialized as c_MyRightsForm.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiMyRightsRequest(
    @SerialName("c_MyRightsForm")
    val myRightsForm: String
)

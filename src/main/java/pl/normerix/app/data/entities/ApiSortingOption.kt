/*
 * Holds one sorting choice decoded from JSON; decoding fails unless both id and label are present.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiSortingOption(val id: String, val label: String)

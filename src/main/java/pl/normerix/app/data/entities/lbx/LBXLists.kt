/*
 * Holds optional autocomplete and search-result payloads; if either key is absent, its property
 * stays null.
 */
package pl.normerix.app.data.entities.lbx

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LBXLists(
	@SerialName("Autocomplete") val autocomplete: LBXAutoComplete? = null,
	@SerialName("Search Results") val searchResults: LBXSearchResults? = null,
)

/*
 * Serializable pairing of a list of autocomplete items with their query.
 */
package pl.normerix.app.data.entities.lbx

import kotlinx.serialization.Serializable

@Serializable
data class LBXAutoComplete(
    val items: List<LBXAutocompleteItem>,
    val query: LBXQuery,
)

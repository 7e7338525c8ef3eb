/*
 * Pairs an optional header with an optional body text.
 */
package pl.normerix.app.data.entities

data class SupplementText(
    val header: String?,
    val body: String?
)

/*
 * Holds optional opening-hours texts for the hotline and chat.
 */
package pl.normerix.app.data.entities

data class ContactHours(
    val hotlineHours: String?,
    val chatHours: String?,
)

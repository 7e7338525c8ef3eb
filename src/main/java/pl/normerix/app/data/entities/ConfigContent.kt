/*
 * Carries the theme string delivered as configuration content.
 */
package pl.normerix.app.data.entities

data class ConfigContent(
    val theme: String,
)

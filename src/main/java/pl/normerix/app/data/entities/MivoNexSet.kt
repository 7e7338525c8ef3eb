/*
 * Groups a list of segment strings with a list of MivoNex entries.
 */
package pl.normerix.app.data.entities

data class MivoNexSet(
    val segments: List<String>,
    val items: List<MivoNex>
)

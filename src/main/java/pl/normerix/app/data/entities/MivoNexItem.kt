package pl.normerix.app.data.entities

/**
 * Same shape as MivoNex but a separate type, so the two are not interchangeable.
 */
data class MivoNexItem(
    val image: String,
    val link: String
)

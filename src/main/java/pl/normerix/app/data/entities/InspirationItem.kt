package pl.normerix.app.data.entities

/**
 * Plain value holding an inspiration's titles, its image address and its article address.
 */
data class InspirationItem(
    val title: String,
    val categoryTitle: String,
    val imageUrl: String,
    val articleUrl: String
)

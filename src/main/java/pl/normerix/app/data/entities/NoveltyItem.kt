/*
 * Holds an image string and a link for one novelty entry.
 */
package pl.normerix.app.data.entities

data class NoveltyItem(
    val image: String,
    val link: String
)

/*
 * Title, description, image URL and link of one mobile paper entry, Java-Serializable.
 */
package pl.normerix.app.data.entities

import java.io.Serializable

data class MobilePaperItem(

        val title: String,

        val description: String,

        val imageUrl: String,

        val link: String
) : Serializable

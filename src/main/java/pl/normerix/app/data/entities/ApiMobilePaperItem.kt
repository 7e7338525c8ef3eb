/*
 * JSON form of one paper item; image_url and link must be present and non-null.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiMobilePaperItem(
  val title: String?,
  val description: String?,
  @SerialName("image_url")
  val imageUrl: String,
  val link: String,
)

package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiFaqFolder(
    val id: String?,
    val name: String?,
    val folders: List<ApiFaqFolder>?,
    @SerialName("c_contents") val contents: List<ApiFaqContent>?,
    @SerialName("c_folderCategoryImageMobileApp") val iconUrl: String?
)
{
    /**
     * Needs a non-empty contents list plus non-blank id and name; items' isValid and iconUrl are
     * not checked.
     */
    fun hasContentAndValid(): Boolean
    {
        return (!contents.isNullOrEmpty() && !id.isNullOrBlank() && !name.isNullOrBlank())
    }

    fun hasFoldersAndValid(): Boolean
    {
        return (!folders.isNullOrEmpty() && !id.isNullOrBlank() && !name.isNullOrBlank())
    }
}

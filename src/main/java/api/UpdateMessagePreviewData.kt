package api

import Y3.D_2

/**
 * The mutation's result is a bare String rather than an object.
 */
data class UpdateMessagePreviewData(val updateMessagePreview: String) : D_2.a_2 {

    override fun toString(): String = "Data(updateMessagePreview=$updateMessagePreview)"
}

/*
 * Pairs a section id and optional name with its body; isEmpty simply asks the body.
 */
package pl.normerix.app.data.entities

data class HomePageContent(
    val id: HomePageContentId,
    val name: String?,
    val body: HomePageContentBody
) {
    fun isEmpty() = body.isEmpty()
}

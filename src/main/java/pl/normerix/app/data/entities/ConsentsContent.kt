/*
 * Holds optional consent texts for a header, footer and channels.
 */
package pl.normerix.app.data.entities

data class ConsentsContent(
    val header: String?,
    val email: String?,
    val sms: String?,
    val push: String?,
    val footer: String?,
) {
    /**
     * Only header and footer are checked; the email, SMS and push texts are ignored.
     */
    fun isEmptyOrNull(): Boolean = header.isNullOrEmpty() && footer.isNullOrEmpty()
}

package app.media

/** What the user tells the consultant about themselves; a null field is left as the server has it. */
data class CustomerMetadata(
    val firstName: String?,
    val lastName: String?,
    val name: String?,
    val email: String?,
    val phoneNumber: String?,
    val language: String?,
    val timezone: String?,
    val customParams: Map<String, String>?,
)

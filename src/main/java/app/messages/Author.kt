/*
 * Message author record; only userId may be null, and metadata is always required.
 */
package app.messages

data class Author(
    val __typename: String,
    val appId: String,
    val userId: String?,
    val metadata: AuthorMetadata
)

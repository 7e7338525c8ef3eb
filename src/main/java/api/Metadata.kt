/*
 * Result of a metadata field: its __typename plus a nullable list of ErrorItem entries.
 */
package api

data class Metadata(val __typename: String, val errors: List<ErrorItem>?)

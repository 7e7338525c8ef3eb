/*
 * One page of Config messages paired with a nullable Long nextOffset.
 */
package app.media

public data class PaginatedMessages(
  public val messages: List<Config>,
  public val nextOffset: Long?,
)

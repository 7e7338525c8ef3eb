/*
 * Groups the instance, conversation and user identifiers with the authToken, all as strings.
 */
package app.media

public data class SessionData(
  public val instanceId: String,
  public val conversationId: String,
  public val userId: String,
  public val authToken: String,
)

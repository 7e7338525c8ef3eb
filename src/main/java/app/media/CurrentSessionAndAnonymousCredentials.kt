/*
 * A Credentials variant that adds a single instanceId string.
 */
package app.media

public data class CurrentSessionAndAnonymousCredentials(
  public val instanceId: String,
) : Credentials()

/*
 * Builds a new AuthenticationRepositoryProvider with no arguments each time invoke is called.
 */
package app.di6

internal class AuthenticationRepositoryProviderFactory() : Function0<AuthenticationRepositoryProvider> {
  /**
   * The container's one.
   */
  override fun invoke(): AuthenticationRepositoryProvider = AuthenticationRepositoryProvider()
}

/*
 * Builds the container's networkUtilsProvider, a NetworkUtils that has no members.
 */
package app.di6

internal class NetworkUtilsProviderFactory() : Function0<NetworkUtils> {
  /**
   * The container's one.
   */
  override fun invoke(): NetworkUtils = NetworkUtils()
}

package app.di6

internal class NetworkUtilsFactory() : Function0<NetworkUtils> {
  /**
   * A new one per read.
   */
  override fun invoke(): NetworkUtils = NetworkUtils()
}

package app.di6

import app.captions.ButtonCaptionLocalDataSource

internal class ApolloObjectsMapperProviderFactory(private val owner: ServiceContainer) : Function0<ButtonCaptionLocalDataSource> {
  /**
   * The one store of button captions every message mapper shares.
   */
  override fun invoke(): ButtonCaptionLocalDataSource = ButtonCaptionLocalDataSource()
}

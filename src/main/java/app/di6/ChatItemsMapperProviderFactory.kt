package app.di6

import app.captions.ButtonCaptionLocalDataSource

internal class ChatItemsMapperProviderFactory() : Function0<ButtonCaptionLocalDataSource> {
  /**
   * The one store of button captions every message mapper shares.
   */
  override fun invoke(): ButtonCaptionLocalDataSource = ButtonCaptionLocalDataSource()
}

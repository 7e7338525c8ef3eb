package app.di6

import app.websocket.WebSocketConnectionStatusChecker

internal class WebSocketStatusProviderFactory(private val owner: ServiceContainer) : Function0<WebSocketConnectionStatusChecker> {
  /**
   * The one WebSocket status checker the container holds.
   */
  override fun invoke(): WebSocketConnectionStatusChecker = WebSocketConnectionStatusChecker()
}

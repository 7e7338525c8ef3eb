package app.di6

import app.websocket.WebSocketConnectionStatusChecker

internal class WebSocketProviderFactory(private val owner: ServiceContainer) : Function0<WebSocketConnectionStatusChecker> {
  /**
   * The container's one WebSocket status checker (webSocketStatusProvider).
   */
  override fun invoke(): WebSocketConnectionStatusChecker = owner.webSocketStatusProvider
}

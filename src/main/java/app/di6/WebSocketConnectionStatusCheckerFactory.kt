/*
 * Returns the container's webSocketStatusProvider member, which WebSocketStatusProviderFactory
 * builds, so this factory and WebSocketProviderFactory give the same member.
 */
package app.di6

import app.websocket.WebSocketConnectionStatusChecker

internal class WebSocketConnectionStatusCheckerFactory(private val owner: ServiceContainer) : Function0<WebSocketConnectionStatusChecker> {
  /**
   * Hands on the container's single webSocketStatusProvider.
   */
  override fun invoke(): WebSocketConnectionStatusChecker = owner.webSocketStatusProvider
}

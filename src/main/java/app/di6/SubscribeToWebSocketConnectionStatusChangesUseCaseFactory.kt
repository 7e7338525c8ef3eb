/*
 * Builds a WebSocketStatusHolder over the container's webSocketConnectionStatusChecker, which
 * WebSocketConnectionStatusCheckerFactory takes from webSocketStatusProvider.
 */
package app.di6

import app.session.core.WebSocketStatusHolder

internal class SubscribeToWebSocketConnectionStatusChangesUseCaseFactory(private val owner: ServiceContainer) : Function0<WebSocketStatusHolder> {
  /**
   * A new WebSocketStatusHolder per read.
   */
  override fun invoke(): WebSocketStatusHolder = WebSocketStatusHolder(owner.webSocketConnectionStatusChecker)
}

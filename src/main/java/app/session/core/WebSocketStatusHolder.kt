/*
 * Holds one WebSocketConnectionStatusChecker through a public property and adds no behaviour.
 */
package app.session.core

import app.websocket.WebSocketConnectionStatusChecker

class WebSocketStatusHolder(val webSocketConnectionStatusChecker: WebSocketConnectionStatusChecker)

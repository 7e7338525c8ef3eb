package app.websocket

/** The chat's WebSocket connection status; its callers call no member of it yet. */
class WebSocketConnectionStatusChecker

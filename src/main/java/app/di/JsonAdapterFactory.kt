package app.di

import notifications.InsiderNotificationDispatcher

internal class JsonAdapterFactory {
    /**
     * Builds an InsiderNotificationDispatcher without dependencies, so scope is not consulted.
     */
    fun create(scope: Nd.a_2, it: Kd.a_2): Any =
        InsiderNotificationDispatcher()
}

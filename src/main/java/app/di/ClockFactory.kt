package app.di

import app.cart2.RefreshSignal

internal class ClockFactory {
    /**
     * Builds a RefreshSignal without dependencies; each call returns a new one.
     */
    fun create(scope: Nd.a_2, it: Kd.a_2): Any = RefreshSignal()
}

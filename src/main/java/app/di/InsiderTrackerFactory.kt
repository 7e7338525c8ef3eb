package app.di

import analytics.InsiderTracker
import com.useinsider.insider.Insider

internal class InsiderTrackerFactory {
    /**
     * Wraps the Insider instance taken from scope; each call makes a new wrapper.
     */
    fun create(scope: Nd.a_2, it: Kd.a_2): Any = InsiderTracker(
        insider = scope.e(Insider::class, null, null) as Insider,
    )
}

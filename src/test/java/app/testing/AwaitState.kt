package app.testing

import android.os.Looper
import io.reactivex.rxjava3.core.Flowable
import org.robolectric.Shadows.shadowOf

/** The first state a view model hands its screen that passes [until], within 20 s. */
fun <T : Any> Flowable<T>.await(until: (T) -> Boolean): T {
    val seen = mutableListOf<T>()
    val subscription = subscribe { seen += it }
    val found = Screens.waitUntil { shadowOf(Looper.getMainLooper()).idle(); seen.any(until) }
    subscription.dispose()
    if (found) return seen.first(until)
    throw AssertionError("no such state in $seen")
}

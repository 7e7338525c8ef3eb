package app.testing

import android.os.Looper
import io.reactivex.rxjava3.core.Flowable
import org.robolectric.Shadows.shadowOf

/** The first state a view model hands its screen that passes [until], within five seconds. */
fun <T : Any> Flowable<T>.await(until: (T) -> Boolean): T {
    val seen = mutableListOf<T>()
    val subscription = subscribe { seen += it }
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        seen.firstOrNull(until)?.let { subscription.dispose(); return it }
        Thread.sleep(20)
    }
    subscription.dispose()
    throw AssertionError("no such state in $seen")
}

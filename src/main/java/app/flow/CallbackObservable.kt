package app.flow

import app.ui.ScaleMode
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observable property that invokes [callback] after each assignment. Retrieved via
 * [observeChanges] to monitor modifications.
 *
 * @property callback Callback to execute on change.
 */
class CallbackObservable(private val callback: () -> Unit) :
    ObservableProperty<ScaleMode>(initialValue = ScaleMode.FIT_CENTER) {
    /**
     * Runs on every assignment, including one that sets the same value; oldValue and newValue are
     * not passed on.
     */
    override fun afterChange(property: KProperty<*>, oldValue: ScaleMode, newValue: ScaleMode) =
        callback()
}

/*
 * Base delegate whose writes can be vetoed by beforeChange and reported by afterChange, with the
 * current value held inside the delegate.
 */
package app.observable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty<T>(initialValue: T) : ReadWriteProperty<Any?, T> {
    private var value: T = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, newValue: T) {
        val oldValue = this.value

        // When beforeChange returns false, the old value stays and afterChange is skipped. The
        // default allows every write, even one equal to the old value.
        if (beforeChange(property, oldValue, newValue).not()) {
            return
        }

        this.value = newValue

        // This runs after the value is stored, so reading the property here already gives
        // newValue.
        afterChange(property, oldValue, newValue)
    }

    protected open fun beforeChange(
        property: KProperty<*>,
        oldValue: T,
        newValue: T
    ): Boolean {
        return true
    }

    protected open fun afterChange(
        property: KProperty<*>,
        oldValue: T,
        newValue: T
    ) {
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}

package app.common.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * A simple implementation of the [CounterHolder] interface that uses a [MutableState] to store the
 * current value.
 *
 * @param initialValue The initial value of the counter.
 */
class CounterState(
    initialValue: CounterValue,
    private val onChange: (Int) -> Unit,
) : CounterHolder {

    /**
     * value reads go through this state, so composables reading it recompose when setValue changes
     * it.
     */
    private val state = mutableStateOf(initialValue)
    override val value: Int
        get() = state.value.value

    fun setValue(value: Int) {
        state.value = CounterValue(value)
        onChange(value)
    }
}

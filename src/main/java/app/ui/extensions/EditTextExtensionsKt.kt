package app.ui.extensions

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText
import i9.c_2
import nb.a_2
import ob.b_2
import java.util.concurrent.TimeUnit

fun EditText.clearText() = setText(null)

fun EditText.makeReadOnly() {
    isFocusable = false
    isFocusableInTouchMode = false
    // An inputType of 0 (TYPE_NULL) stops the soft keyboard from opening for this field.
    inputType = 0
}

fun EditText.getTextString() = text.toString()

fun EditText.handleSearchAction(action: (String) -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) action(this.getTextString())
        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        false
    }
}

fun TextInputEditText.bindTextChanges(
    textChangedAction: (text: String) -> Unit,
    subscribeAction: (text: String) -> Unit,
    minLength: Int,
    skipInitial: Boolean
): b_2 = c_2.a(this)
    .run { if (skipInitial) this.E0() else this }
    .Y { it.toString() }
    .D { textChangedAction(it) }
    .x(500L, TimeUnit.MILLISECONDS, a_2.a())
    .j0 {
        // Only the subscribe step applies minLength; textChangedAction sees every string. With
        // minLength 3, "ab" is ignored.
        if (it.length >= minLength) {
            subscribeAction(it)
        }
    }

fun EditText.textChangesAsString(skipInitial: Boolean) = c_2.a(this)
    .run { if (skipInitial) this.E0() else this }
    .Y { it.toString() }

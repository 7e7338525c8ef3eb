/*
 * Adds EditText helpers for clearing text, locking input, reading text as a String and reacting to
 * the keyboard search action. It also turns text changes into RxBinding streams of Strings,
 * optionally skipping the value present at subscription.
 */
package app.ui.extensions

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

fun EditText.clearText() = setText(null)

fun EditText.makeReadOnly() {
    isFocusable = false
    isFocusableInTouchMode = false
    // Together with disabling both focus flags, an input type of 0 stops the keyboard from opening
    // for this field.
    inputType = 0
}

fun EditText.getTextString() = text.toString()

fun EditText.handleSearchAction(action: (String) -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) action(this.getTextString())
        // Returning false leaves the event unconsumed, so the default editor-action handling still
        // runs after the search callback.
        false
    }
}

/**
 * textChangedAction runs on every change, before the debounce. subscribeAction runs only after 500
 * ms without a new change, on the main thread. For example, with minLength 3, typing "abc" quickly
 * fires textChangedAction three times but subscribeAction once, with "abc".
 */
fun TextInputEditText.bindTextChanges(
    textChangedAction: (text: String) -> Unit,
    subscribeAction: (text: String) -> Unit,
    minLength: Int,
    skipInitial: Boolean
): Disposable = textChanges()
    .run { if (skipInitial) this.skipInitialValue() else this }
    .map { it.toString() }
    .doOnNext { textChangedAction(it) }
    .debounce(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
    .subscribe {
        // Shorter strings are dropped silently, so clearing the field never reaches
        // subscribeAction unless minLength is 0 or less.
        if (it.length >= minLength) {
            subscribeAction(it)
        }
    }

fun EditText.textChangesAsString(skipInitial: Boolean) = textChanges()
    .run { if (skipInitial) this.skipInitialValue() else this }
    .map { it.toString() }

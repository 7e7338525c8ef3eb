/*
 * Adds helpers to the app's InputLayout for reading its text, showing and clearing error messages,
 * and adding text watchers and input filters. One watcher appends a suffix at a set length, and
 * another forwards each change to a lambda. Most helpers go through the layout's editText.
 * setTextToEnd and observeText assert that editText exists, while the rest quietly do nothing
 * without it. validateTin maps the result of the shared validateTin check to error strings through
 * showError.
 */
package app.ui.extensions

import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import androidx.annotation.StringRes
import pl.normerix.app.R
import pl.normerix.app.data.entities.TinValidation
import pl.normerix.app.presentation.common.components.input.InputLayout
import app.validation.validateTin

// Appends [append] when typing brings the input to exactly [maxLength] characters.
fun InputLayout.addAutoAppendWatcher(append: String, maxLength : Int) =
    editText?.addTextChangedListener(object : TextWatcher {
        // Starts from the field's length when the watcher is attached, so text already at
        // maxLength does not trigger an append.
        private var previousLength = getText().length

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            when {
                // Fires only on a step from maxLength-1 to exactly maxLength, such as typing one
                // character. With maxLength 2 and append "/", typing "1" then "2" gives "12/".
                // Pasting past the limit in one step does not append.
                previousLength == maxLength - 1 && s.length == maxLength ->
                    setTextToEnd(getText() + append)
            }
            previousLength = s.length
        }
    })

/**
 * Assigns null only when an error is currently set.
 */
fun InputLayout.clearError() {
    if (error != null) {
        error = null
    }
}

fun List<InputLayout>.clearErrors() {
    this.forEach { it.clearError() }
}

fun InputLayout.applyLowercaseFilter() {
    editText?.let {
        val previousFilters = editText?.filters
        // Adds the lowercase filter after any filters already installed instead of replacing them.
        it.filters = previousFilters?.plus(InputFilter(::lowercaseFilter))
    }
}

@Suppress("DEPRECATION")
private fun lowercaseFilter(sequence: CharSequence,
                            start: Int, end: Int,
                            dest: Spanned?,
                            dstart: Int,
                            dend: Int): CharSequence {
    // Lowercases the incoming text with the default locale and returns it as the replacement.
    return sequence.toString().lowercase(java.util.Locale.getDefault())
}

/**
 * Trims first, then removes the remaining whitespace.
 */
fun InputLayout.getCleanText(): String = getTrimmedText().removeWhitespace()
fun InputLayout.getText(): String = editText?.text.toString()
fun InputLayout.getTrimmedText(): String = getText().trim()

/** The typed text, or null when the field holds none. */
fun InputLayout.textOrNull(): String? = editText?.text?.toString()?.takeIf { it.isNotEmpty() }

fun InputLayout.addTextChangeListener(changeListener: (String) -> Unit) =
    editText?.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {}
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
        // Passes the full current text on every change.
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = changeListener(sequence.toString())
    })

fun InputLayout.showError(@StringRes stringId: Int) {
    error = resources.getString(stringId)
}

fun List<InputLayout>.showErrors(@StringRes stringId: Int) {
    this.forEach { it.showError(stringId) }
}

fun InputLayout.setTextToEnd(text: String?) {
    editText!!.setText(text)
    // Puts the cursor after the new text, or at 0 when text is null.
    editText!!.setSelection(text?.length ?: 0)
}

fun InputLayout.observeText(skipInitialValue: Boolean = false) =
    editText!!.textChangesAsString(skipInitialValue)

/**
 * Returns false and shows a message for length, digits-only and checksum failures. Length and
 * digit failures share one message. Any other result is accepted.
 */
fun InputLayout.validateTin(): Boolean {
    val tin = editText?.text?.toString()?.trim()
    when (validateTin(tin)) {
        TinValidation.LENGTH_ERROR, TinValidation.ONLY_DIGITS_ERROR -> {
            showError(R.string.validation_invalid_tin)
            return false
        }
        TinValidation.CHECKSUM_ERROR -> {
            showError(R.string.validation_invalid_tin_checksum)
            return false
        }
        else -> return true
    }
}

package pl.normerix.app.presentation.common.components.input

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * Adds no behavior to TextInputEditText and gives it a type in this package.
 */
open class InputEditText(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs)

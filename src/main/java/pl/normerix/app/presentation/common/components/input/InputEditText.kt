package pl.normerix.app.presentation.common.components.input

import android.content.Context
import android.util.AttributeSet
import cz.ackee.ui.textfield.i_2

/**
 * Adds no behavior to i_2 and gives it a type in this package.
 */
open class InputEditText(context: Context, attrs: AttributeSet?) : i_2(context, attrs)

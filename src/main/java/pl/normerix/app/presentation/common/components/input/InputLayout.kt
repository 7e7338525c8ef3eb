/*
 * Keeps the box background colour and the inner edit text's enabled flag in step with the layout's
 * own enabled state each time setEnabled is called, choosing between two colour resources.
 */
package pl.normerix.app.presentation.common.components.input

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout

class InputLayout(context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs) {
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        boxBackgroundColor = ContextCompat.getColor(context, if (enabled) 2131034988 else 2131034983)
        editText?.isEnabled = enabled
    }
}

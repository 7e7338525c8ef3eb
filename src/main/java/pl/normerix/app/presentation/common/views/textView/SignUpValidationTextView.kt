/*
 * Shows one sign-up requirement line whose text colour and leading icon show whether given text
 * matches a pattern from the view's XML attributes. The pattern is read once at construction and
 * the view starts Neutral. Each validate() call picks one of three State objects and applies its
 * icon, tint and text colour.
 */
package pl.normerix.app.presentation.common.views.textView

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.attrs.StyleableAttrIds
import androidx.core.content.ContextCompat
import pl.normerix.app.R
import app.validation.matchesPattern

class SignUpValidationTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    private var pattern: String

    init {
        // Index 0 of the styled array holds the pattern; the array is recycled right after
        // reading.
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrIds.SignUpItemViewArray)
        // A missing attribute becomes an empty pattern.
        pattern = typedArray.getString(0) ?: ""
        typedArray.recycle()

        setCompoundDrawablePadding(
            resources.getDimension(R.dimen.spacingXs).toInt()
        )

        applyState(State.Neutral)
    }

    private fun applyState(state: State) {
        // If no drawable is found the icon slot is cleared, but the text colour is still applied.
        val drawable = ContextCompat.getDrawable(context, state.iconRes)?.apply {
            setTint(ContextCompat.getColor(context, state.tintRes))
        }

        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        setTextColor(ContextCompat.getColor(context, state.textColorRes))
    }

    fun validate(text: String?) {
        val newState = when {
            // Null or empty text resets to Neutral, not Invalid, so an untouched field shows no
            // error; non-empty text gives Valid on a match, Invalid otherwise.
            text.isNullOrEmpty() -> State.Neutral
            text.matchesPattern(pattern) -> State.Valid
            else -> State.Invalid
        }
        applyState(newState)
    }

    /**
     * Neutral and Valid share the dot icon and differ only in colour; Invalid swaps in the error
     * icon.
     */
    sealed class State(
        val textColorRes: Int,
        val iconRes: Int,
        val tintRes: Int
    ) {
        object Neutral : State(
            R.color.offBlack,
            R.drawable.ic_dot,
            R.color.offBlack
        )

        object Invalid : State(
            R.color.red,
            R.drawable.ic_error,
            R.color.red
        )

        object Valid : State(
            R.color.green,
            R.drawable.ic_dot,
            R.color.green
        )
    }
}

/*
 * A labeled checkbox whose checked state is read, set and observed through its binding. The inner
 * checkbox does not save its own state. The element instead saves the checked flag itself in
 * SavedState, which wraps the FrameLayout state and is unwrapped on restore. Because every element
 * inflates the same layout, the inner checkboxes share an id, and this keeps each element's state
 * separate.
 */
package pl.normerix.app.presentation.common.components.controls

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import pl.normerix.app.databinding.RadioCheckboxElementBinding
import com.jakewharton.rxbinding4.InitialValueObservable
import com.jakewharton.rxbinding4.widget.checkedChanges

class RadioCheckboxElement
constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: RadioCheckboxElementBinding = RadioCheckboxElementBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.apply {
            checkboxView.apply {
                isSaveEnabled = false
            }
        }
    }

    // Emits the current checked state on subscription, then each change.
    fun observeChecked(): InitialValueObservable<Boolean> = binding.checkboxView.checkedChanges()

    fun isChecked() : Boolean {
        return binding.checkboxView.isChecked
    }

    fun getText() : String {
        return binding.label.text.toString()
    }

    fun setText(text: String?) {
        binding.label.text = text
    }

    // Like a user tap, this notifies observers when the value actually changes.
    fun setChecked(isChecked: Boolean) {
        binding.checkboxView.isChecked = isChecked
    }

    // Any state that is not a SavedState goes to super unchanged.
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.wrappedState)
            // Restoring the flag also notifies observers if it differs from the current state.
            binding.checkboxView.isChecked = state.isChecked()
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState(), binding.checkboxView.isChecked)
    }

    // Holds the checkbox state, since saving is disabled on the checkbox itself
    class SavedState : View.BaseSavedState {

        /**
         * The super state is kept here because writeToParcel writes it explicitly.
         */
        val wrappedState: Parcelable?

        private val checked: Boolean

        constructor(superState: Parcelable?, isChecked: Boolean) : super(superState) {
            wrappedState = superState
            checked = isChecked
        }

        fun isChecked() = checked

        /**
         * createFromParcel must read in this same order: the parcelable first, then the flag as 1
         * or 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(wrappedState, flags)
            out.writeInt(if (checked) 1 else 0)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(
                        parcel.readParcelable(SavedState::class.java.classLoader),
                        parcel.readInt() != 0
                    )
                }
                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}

package pl.normerix.app.presentation.common.views.customer

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.extensions.clearErrors
import app.ui.extensions.getTrimmedText
import app.ui.extensions.observeText
import app.ui.extensions.setTextToEnd
import app.ui.extensions.showError
import app.ui.extensions.validateTin
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import pl.normerix.app.R
import pl.normerix.app.data.entities.CorporateBasicData
import pl.normerix.app.databinding.LayoutRdCorporateBasicDataFormBinding
import app.validation.isNotBlank

/**
 * Name and TIN form whose text is kept across state saves through SavedState.
 */
class CorporateBasicDataFormRd(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = LayoutRdCorporateBasicDataFormBinding.inflate(LayoutInflater.from(context), this, true)
    private val inputs = listOf(
        binding.nameInput,
        binding.tinInput,
    )

    fun clearErrors() {
        inputs.clearErrors()
    }

    /**
     * Emits only after both inputs have emitted at least once.
     */
    val filledObserver: Observable<Any> = Observable.combineLatest(
        binding.nameInput.observeText(),
        binding.tinInput.observeText(),
        NameTinCombiner(),
    )

    fun validate(): Boolean {
        var allValid = true

        // Name is checked first, so its error is shown even when the TIN check then returns early.
        if (!isNotBlank(binding.nameInput.getTrimmedText())) {
            binding.nameInput.showError(R.string.empty_error_msg)
            allValid = false
        }

        if (!binding.tinInput.validateTin()) {
            return false
        }

        return allValid
    }

    fun get() = CorporateBasicData(
        name = binding.nameInput.getTrimmedText(),
        tin = binding.tinInput.getTrimmedText(),
    )

    override fun onRestoreInstanceState(state: Parcelable?) {
        when (state) {
            is SavedState -> {
                super.onRestoreInstanceState(state.parentState)
                set(state.data)
            }
            else -> super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState: Parcelable? = super.onSaveInstanceState()
        // The snapshot is taken from the current trimmed input text.
        return SavedState(superState, get())
    }

    fun set(corporateData: CorporateBasicData) {
        binding.nameInput.setTextToEnd(corporateData.name)
        binding.tinInput.setTextToEnd(corporateData.tin)
    }

    /**
     * Unlike set, this accepts a null TIN.
     */
    fun setTin(tin: String?) {
        binding.tinInput.setTextToEnd(tin)
    }

    class SavedState : View.BaseSavedState {

        val parentState: Parcelable?
        val data: CorporateBasicData

        constructor(parentState: Parcelable?, data: CorporateBasicData) : super(parentState) {
            this.parentState = parentState
            this.data = data
        }

        // The parent state is written by hand, followed by the form data.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // createFromParcel reads these in the same order: parent state, then form data.
            dest.writeParcelable(parentState, flags)
            data.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = SavedStateCreator()
        }

        class SavedStateCreator : Parcelable.Creator<SavedState> {

            override fun createFromParcel(parcel: Parcel): SavedState {
                val classLoader = SavedState::class.java.classLoader
                // The read order must mirror writeToParcel.
                return SavedState(
                    parcel.readParcelable(classLoader),
                    CorporateBasicData.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    // True only when both the name and the TIN hold non-blank text.
    private class NameTinCombiner : BiFunction<Any, Any, Any> {
        /**
         * Each value is cast to String?, so an emission of any other type throws
         * ClassCastException.
         */
        override fun apply(t1: Any, t2: Any) = listOf(t1, t2).all { !(it as String?).isNullOrBlank() }
    }
}

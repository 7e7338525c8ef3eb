package pl.normerix.app.presentation.common.views.customer

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.extensions.addAutoAppendWatcher
import app.ui.extensions.clearErrors
import app.ui.extensions.getTrimmedText
import app.ui.extensions.observeText
import app.ui.extensions.setTextToEnd
import app.ui.extensions.showError
import io.reactivex.Observable
import io.reactivex.functions.Function4
import pl.normerix.app.R
import pl.normerix.app.data.entities.Address
import pl.normerix.app.data.entities.MarketDefaults
import pl.normerix.app.databinding.LayoutRdAddressFormBinding
import app.validation.isValidAlphanumericCode
import app.validation.isValidName
import app.validation.matchesRegexUpTo10
import app.validation.isValidShortAlphanumeric
import app.validation.isNonEmptyUpTo35

/**
 * Address form whose text is kept across state saves through SavedState; the id and country code
 * of the last filled address are carried into every built address.
 */
class AddressFormRd(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Source of the id and country code for buildAddress. It stays a default Address until
     * fillAddress is called.
     */
    private var address = Address()
    val binding = LayoutRdAddressFormBinding.inflate(LayoutInflater.from(context), this, true)
    private val inputs = listOf(
        binding.postalCodeInput,
        binding.streetInput,
        binding.streetNumberInput,
        binding.suiteNumberInput,
        binding.cityInput,
    )

    fun clearErrors() {
        inputs.clearErrors()
    }

    /**
     * combineLatest emits only after all four inputs have emitted at least once. The suite input
     * is not observed, so it never blocks the filled state.
     */
    val filledObserver: Observable<Any> = Observable.combineLatest(
        binding.streetInput.observeText(),
        binding.streetNumberInput.observeText(),
        binding.postalCodeInput.observeText(),
        binding.cityInput.observeText(),
        FilledCombiner(),
    )

    /**
     * The id and country code come from the last filled address, not from the inputs. The
     * countryCode argument is used only when the stored code is null or empty.
     */
    fun buildAddress(countryCode: String) = Address(
        id = address.id,
        street = binding.streetInput.getTrimmedText(),
        streetNumber = binding.streetNumberInput.getTrimmedText(),
        postalCode = binding.postalCodeInput.getTrimmedText(),
        suite = binding.suiteNumberInput.getTrimmedText(),
        city = binding.cityInput.getTrimmedText(),
        countryCode = address.countryCode.takeNotEmpty(countryCode),
    )

    fun fillAddress(address: Address, countryCode: String) {
        binding.streetInput.setTextToEnd(address.street.orEmpty())
        binding.streetNumberInput.setTextToEnd(address.streetNumber.orEmpty())
        binding.postalCodeInput.setTextToEnd(address.postalCode.orEmpty())
        binding.suiteNumberInput.setTextToEnd(address.suite.orEmpty())
        binding.cityInput.setTextToEnd(address.city.orEmpty())

        // The whole address is kept so its id survives into buildAddress. An empty country code is
        // replaced by the argument.
        this.address = if (address.countryCode.isNotEmpty()) address else address.copy(countryCode = countryCode)
    }

    fun showPostalCodeError() {
        binding.postalCodeInput.showError(R.string.postcode_invalid)
    }

    fun validate(marketDefaults: MarketDefaults): Boolean {
        var result = true

        // Every check runs and shows its own error, so all invalid fields are flagged in one pass.
        if (!isNonEmptyUpTo35(binding.streetInput.getTrimmedText())) {
            binding.streetInput.showError(R.string.validation_address_line_1_rd)
            result = false
        }

        if (!isValidAlphanumericCode(binding.streetNumberInput.getTrimmedText())) {
            binding.streetNumberInput.showError(R.string.address_number_invalid_not_required)
            result = false
        }

        if (!matchesRegexUpTo10(binding.postalCodeInput.getTrimmedText(), marketDefaults.postalCodeRegex)) {
            binding.postalCodeInput.showError(R.string.postcode_invalid)
            result = false
        }

        if (!isValidShortAlphanumeric(binding.suiteNumberInput.getTrimmedText())) {
            binding.suiteNumberInput.showError(R.string.suite_number_invalid)
            result = false
        }

        // City is checked last, so returning here skips no other check.
        if (!isValidName(binding.cityInput.getTrimmedText())) {
            binding.cityInput.showError(R.string.cannot_be_empty)
            return false
        }

        return result
    }

    /**
     * Null and "" fall back to the alternative; a blank string such as " " is kept.
     */
    private fun String?.takeNotEmpty(alternative: String) = if (this.isNullOrEmpty()) alternative else this

    override fun onRestoreInstanceState(state: Parcelable?) {
        when (state) {
            is SavedState -> {
                super.onRestoreInstanceState(state.parentState)
                // Parent state is restored first, then the saved text is written back into the
                // inputs.
                fillAddress(state.address, state.countryCode)
            }
            else -> super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        // The snapshot reads the current input text. The country code is also stored on its own so
        // fillAddress can use it on restore when the address has none.
        return SavedState(superState, buildAddress(address.countryCode), address.countryCode)
    }

    fun setPostalCodeAutoAppend(postalCodeSpacing: Pair<String, Int>) {
        binding.postalCodeInput.addAutoAppendWatcher(postalCodeSpacing.first, postalCodeSpacing.second)
    }

    class SavedState : View.BaseSavedState {

        val parentState: Parcelable?
        val address: Address
        val countryCode: String

        constructor(parentState: Parcelable?, address: Address, countryCode: String) : super(parentState) {
            this.parentState = parentState
            this.address = address
            this.countryCode = countryCode
        }

        // The parent state is written by hand, followed by the address and the country code.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // createFromParcel reads these in the same order: parent state, address, country code.
            dest.writeParcelable(parentState, flags)
            address.writeToParcel(dest, flags)
            dest.writeString(countryCode)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = SavedStateCreator()
        }

        class SavedStateCreator : Parcelable.Creator<SavedState> {

            override fun createFromParcel(parcel: Parcel): SavedState {
                val classLoader = SavedState::class.java.classLoader
                return SavedState(
                    parcel.readParcelable(classLoader),
                    Address.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    // True only when every observed field holds non-blank text.
    private class FilledCombiner : Function4<Any, Any, Any, Any, Any> {
        /**
         * Each value is cast to String?, so an emission of any other type throws
         * ClassCastException.
         */
        override fun apply(t1: Any, t2: Any, t3: Any, t4: Any) = listOf(t1, t2, t3, t4).all { !(it as String?).isNullOrBlank() }
    }
}

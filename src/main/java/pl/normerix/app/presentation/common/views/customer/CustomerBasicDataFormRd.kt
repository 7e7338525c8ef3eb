/*
 * Collects a customer's first name, last name, phone number and email, checks them, and converts
 * them to and from CustomerBasicData. filledObserver merges the four text streams so a caller can
 * react once every field is non-blank. validate() marks each failing field with its own error.
 * Instance state is saved by reading the current values through get() into a SavedState, and
 * restored by passing them back through set(). set() also rebuilds the phone formatting watcher
 * for the prefix's country. The prefix field is disabled at construction and is filled by set().
 */
package pl.normerix.app.presentation.common.views.customer

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.telephony.PhoneNumberFormattingTextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.extensions.clearErrors
import app.ui.extensions.getCleanText
import app.ui.extensions.getTrimmedText
import app.ui.extensions.observeText
import app.ui.extensions.setTextToEnd
import app.ui.extensions.showError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function4
import kotlinx.parcelize.parcelableCreator
import pl.normerix.app.R
import pl.normerix.app.data.entities.CustomerBasicData
import pl.normerix.app.data.market.prefixToCountryCode
import pl.normerix.app.databinding.LayoutRdCustomerBasicDataFormBinding
import app.validation.isNineDigits
import app.validation.isValidEmail
import app.validation.isValidLettersOnly30
import app.validation.isValidPersonName

class CustomerBasicDataFormRd : FrameLayout {
    /**
     * Carries the superclass state plus a snapshot of the form values; the parcel holds the parent
     * state first and then the CustomerBasicData fields.
     */
    class SavedState : BaseSavedState {
        val parentState: Parcelable?
        val customerData: CustomerBasicData

        constructor(parentState: Parcelable?, customerData: CustomerBasicData) : super(parentState) {
            this.parentState = parentState
            this.customerData = customerData
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(parentState, flags)
            // Written after the parent state, so createFromParcel must read in this same order or
            // the customer fields would be read from the wrong offset.
            customerData.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                // Reads the parent state with this class's loader, then rebuilds the customer data
                // from the rest of the parcel.
                return SavedState(
                    parcel.readParcelable(SavedState::class.java.classLoader),
                    parcelableCreator<CustomerBasicData>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Inflated and attached during construction, before the init block and the properties below
     * that read binding.
     */
    val binding = LayoutRdCustomerBasicDataFormBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.phonePrefixInput.isEnabled = false
    }

    /**
     * Only the four editable fields are listed, so clearErrors never touches the prefix field.
     */
    private val inputLayouts = listOf(
        binding.nameInput,
        binding.lastNameInput,
        binding.phoneNumberInput,
        binding.emailInput
    )

    // Emits true while every field holds non-blank text
    val filledObserver =
        Observable.combineLatest(
            binding.nameInput.observeText(),
            binding.lastNameInput.observeText(),
            binding.phoneNumberInput.observeText(),
            binding.emailInput.observeText(),
            Function4<String, String, String, String, Boolean> { firstName, lastName, phoneNumber, email ->
                listOf(firstName, lastName, phoneNumber, email).all { !it.isNullOrBlank() }
            }
        )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun clearErrors() = inputLayouts.clearErrors()

    /**
     * Runs every check instead of stopping at the first failure, so all invalid fields show errors
     * at once. Returns true only when all four pass. Errors left by an earlier call are not
     * removed here; clearErrors does that.
     */
    fun validate(): Boolean {
        var isValid = true

        if (!isValidLettersOnly30(binding.nameInput.getTrimmedText())) {
            binding.nameInput.showError(R.string.invalid_name)
            isValid = false
        }

        if (!isValidPersonName(binding.lastNameInput.getTrimmedText())) {
            binding.lastNameInput.showError(R.string.invalid_last_name)
            isValid = false
        }

        // The phone is checked on getCleanText rather than on trimmed text, the same form that
        // get() returns.
        if (!isNineDigits(binding.phoneNumberInput.getCleanText())) {
            binding.phoneNumberInput.showError(R.string.error_message_why_number_9_digit_is_required)
            isValid = false
        }

        if (!isValidEmail(binding.emailInput.getTrimmedText())) {
            binding.emailInput.showError(R.string.invalid_email)
            isValid = false
        }

        return isValid
    }

    /**
     * Returns the current values without validating them. The constructor takes email before
     * phone, unlike the field order above.
     */
    fun get(): CustomerBasicData {
        val name = binding.nameInput.getTrimmedText()
        val lastName = binding.lastNameInput.getTrimmedText()
        val phone = binding.phoneNumberInput.getCleanText()
        val email = binding.emailInput.getTrimmedText()
        val phonePrefix = binding.phonePrefixInput.getTrimmedText()

        return CustomerBasicData(name, lastName, email, phone, phonePrefix)
    }

    /**
     * Any other Parcelable goes straight to the superclass; otherwise the parent part is restored
     * first, then the saved values are written back.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.parentState)
        set(state.customerData)
    }

    /**
     * Saves whatever is typed, valid or not, because it goes through get().
     */
    override fun onSaveInstanceState(): Parcelable {
        val parentState = super.onSaveInstanceState()
        return SavedState(parentState, get())
    }

    /**
     * Fills every field, including the disabled prefix, then passes the prefix through
     * prefixToCountryCode and uses the result for the formatter.
     */
    fun set(customer: CustomerBasicData) {
        binding.nameInput.setTextToEnd(customer.firstName)
        binding.lastNameInput.setTextToEnd(customer.lastName)
        binding.phonePrefixInput.setTextToEnd(customer.phonePrefix)
        binding.phoneNumberInput.setTextToEnd(customer.phoneNumber)
        binding.emailInput.setTextToEnd(customer.email)
        val countryCode = customer.phonePrefix.prefixToCountryCode()
        setPhoneNumberFormattingTextWatcher(countryCode)
    }

    /**
     * Held so the previous watcher can be detached; otherwise each call would stack another
     * formatter on the same EditText.
     */
    private var phoneFormattingWatcher: PhoneNumberFormattingTextWatcher? = null

    fun setPhoneNumberFormattingTextWatcher(countryCode: String) {
        // Does nothing when the input layout has no EditText.
        val editText = binding.phoneNumberInput.editText ?: return
        phoneFormattingWatcher?.let { editText.removeTextChangedListener(it) }
        val watcher = PhoneNumberFormattingTextWatcher(countryCode)
        editText.addTextChangedListener(watcher)
        phoneFormattingWatcher = watcher
    }

}

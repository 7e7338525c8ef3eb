/*
 * A read-only text field that opens a date picker on tap or focus and shows the chosen date as
 * dd-MM-yyyy. showDatePicker turns the current text back into a LocalDate, or uses defaultDate if
 * the field is empty. It then opens the Material picker when an AppCompatActivity's fragment
 * manager can be reached from the context, and the platform DatePickerDialog otherwise. Both
 * pickers end by setting selectedDate, whose setter rewrites the text, and then calling
 * selectedListener.
 */
package pl.normerix.app.presentation.common.components.pickers

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentManager
import app.ui.extensions.getTextString
import app.ui.extensions.makeReadOnly
import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.DatePicker
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.SimpleDateFormat
import java.util.Locale
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import pl.normerix.app.presentation.common.components.input.InputEditText

class DatePickerView(context: Context, attributeSet: AttributeSet) : InputEditText(context, attributeSet) {

    /**
     * When true, both pickers reject days before now: the legacy dialog through minDate and the
     * Material picker through DateValidatorPointForward.now().
     */
    var startFromToday = false

    var selectedListener: ((LocalDate) -> Unit)? = null
    /**
     * Setting it, from a picker or from code, rewrites the field text in dd-MM-yyyy form, and null
     * clears the text; the setter never calls selectedListener itself.
     */
    var selectedDate: LocalDate? = null
        set(value) {
            field = value
            setText(selectedDate?.format(dateFormat))
        }

    private var datePickerDialog: DatePickerDialog? = null

    private var materialDatePicker: MaterialDatePicker<Long>? = null

    private var maxDate: Instant? = null

    private val dateFormat = DateTimeFormatter.ofPattern("dd-MM-yyyy")

    /**
     * Taken once when the view is created, so an empty field opens the picker at that day.
     */
    private var defaultDate: LocalDate = LocalDate.now()

    init {
        makeReadOnly()
    }

    private fun onViewClicked(view: View) {
        showDatePicker()
    }

    private fun onFieldFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // The picker opens 150 ms after the field gains focus; losing focus does nothing.
            postDelayed({ showDatePicker() }, 150)
        }
    }

    private fun showDatePicker() {
        val currentText = getTextString()
        // Parses with the same dd-MM-yyyy pattern the selectedDate setter writes, so a date set
        // through the setter reads back unchanged.
        val selectedDate = if (currentText.isNotBlank()) LocalDate.parse(currentText, dateFormat) else defaultDate
        val fragmentManager = findFragmentManager(context)
        if (fragmentManager != null) {
            showMaterialDatePicker(fragmentManager, selectedDate)
        } else {
            showLegacyDatePicker(selectedDate)
        }
    }

    private fun findFragmentManager(context: Context): FragmentManager? {
        // Walks down through appcompat ContextThemeWrapper base contexts until it finds an
        // AppCompatActivity; any other context type gives null, which sends showDatePicker to the
        // platform dialog.
        return when (context) {
            is AppCompatActivity -> context.supportFragmentManager
            is ContextThemeWrapper -> findFragmentManager(context.baseContext)
            else -> null
        }
    }

    private fun showLegacyDatePicker(selectedDate: LocalDate) {
        // Cancelling the earlier dialog means a repeated call to showDatePicker leaves only one
        // dialog open.
        datePickerDialog?.cancel()

        val listener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            onLegacyDateSet(view, year, month, dayOfMonth)
        }

        // DatePickerDialog counts months from 0, so March (monthValue 3) is passed as 2;
        // onLegacyDateSet adds the 1 back.
        val datePickerDialog = DatePickerDialog(
            context,
            listener,
            selectedDate.year,
            selectedDate.monthValue - 1,
            selectedDate.dayOfMonth
        )
        this.datePickerDialog = datePickerDialog

        if (startFromToday) {
            datePickerDialog.datePicker?.minDate =
                LocalDateTime
                    .now()
                    .atZone(ZoneId.systemDefault())
                    .toInstant()
                    .toEpochMilli()
        }

        maxDate?.apply {
            datePickerDialog.datePicker?.maxDate = this.toEpochMilli()
        }

        datePickerDialog.show()
    }

    private fun onLegacyDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val newValue = LocalDate.of(year, month + 1, dayOfMonth)
        selectedDate = newValue
        selectedListener?.invoke(selectedDate!!)
    }

    private fun showMaterialDatePicker(fragmentManager: FragmentManager, selectedDate: LocalDate) {
        materialDatePicker?.dismiss()

        // MaterialDatePicker works in UTC-midnight epoch milliseconds, so the date is converted at
        // UTC rather than in the device zone; for example, day 1 after the epoch becomes 86400000.
        val selectedDateTimestamp = selectedDate
            .atStartOfDay(ZoneOffset.UTC)
            .toInstant()
            .toEpochMilli()

        val constraints = CalendarConstraints.Builder()
            .setOpenAt(selectedDateTimestamp)
            .setValidator(CompositeDateValidator.allOf(listOfNotNull<CalendarConstraints.DateValidator>(
                if (startFromToday) DateValidatorPointForward.now() else null,
                maxDate?.let { DateValidatorPointBackward.before(it.toEpochMilli()) },
            )))
            .build()

        // Dates typed into the Material picker use dd.MM.yyyy, which differs from the dd-MM-yyyy
        // text the field shows.
        materialDatePicker = MaterialDatePicker.Builder.datePicker()
            .setSelection(selectedDateTimestamp)
            .setCalendarConstraints(constraints)
            .setTextInputFormat(SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()))
            .build()

        materialDatePicker?.addOnPositiveButtonClickListener { onMaterialDateSelected(it) }
        materialDatePicker?.show(fragmentManager, "MATERIAL_DATE_PICKER_TAG")
    }

    private fun onMaterialDateSelected(millis: Long) {
        // The picker reports the selection as UTC midnight
        val newValue = Instant
            .ofEpochMilli(millis)
            .atZone(ZoneOffset.UTC)
            .toLocalDate()

        selectedDate = newValue
        selectedListener?.invoke(selectedDate!!)
    }

    /**
     * Expects ISO yyyy-MM-dd text, unlike the display pattern. Null leaves the selection unchanged
     * and returns null, and a parsed date does not reach selectedListener.
     */
    fun setSelectedDateFromString(date: String?): Unit? =
        date?.let {
            this.selectedDate = LocalDate.parse(date)
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Because the listeners are registered here, taps and focus open a picker only after the
        // view has been attached; each attach replaces the earlier listeners.
        setOnClickListener(::onViewClicked)
        setOnFocusChangeListener(::onFieldFocusChanged)
    }

    override fun onDetachedFromWindow() {
        datePickerDialog?.dismiss()
        super.onDetachedFromWindow()
    }
}

/*
 * A read-only text field that opens a date picker on click or focus and shows the chosen date as
 * dd-MM-yyyy. If an AppCompatActivity is found behind the context, it shows a MaterialDatePicker
 * through that activity's fragment manager; otherwise it falls back to the platform
 * DatePickerDialog. Both paths open at the date parsed from the field's text, or at defaultDate,
 * and apply the startFromToday and maxDate limits. On confirmation they set selectedDate, which
 * rewrites the text, then call selectedListener. Call setStartYearsAgo before the picker opens so
 * that it moves both the default date and the upper limit.
 */
package pl.normerix.app.presentation.common.views

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentManager
import app.ui.extensions.getTextString
import app.ui.extensions.makeReadOnly
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import java.text.SimpleDateFormat
import java.util.Locale
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class HebeDatePickerView(context: Context, attributeSet: AttributeSet) : TextInputEditText(context, attributeSet) {

	private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")

	var selectedListener: ((LocalDate) -> Unit)? = null

	/**
	 * Setting this also rewrites the visible text in dateFormatter's pattern, which is the only
	 * format showDatePicker can parse back.
	 */
	var selectedDate: LocalDate? = null
		set(value) {
			field = value
			setText(value?.format(dateFormatter))
		}

	private var defaultDate: LocalDate = LocalDate.now()
	private var maxDate: Instant? = null
	var startFromToday: Boolean = false

	init {
		makeReadOnly()
	}

	/**
	 * With the default of 18, the picker opens at the date 18 years before now, and no later date
	 * can be chosen.
	 */
	fun setStartYearsAgo(years: Long = 18L) {
		ZonedDateTime.now().minusYears(years).run {
			defaultDate = toLocalDate()
			maxDate = toInstant()
		}
	}

	/**
	 * Only androidx ContextThemeWrapper layers are unwrapped; any other wrapper yields null, which
	 * sends showDatePicker to the platform dialog.
	 */
	private fun findFragmentManager(context: Context): FragmentManager? =
		when (context) {
			is AppCompatActivity -> context.supportFragmentManager
			is ContextThemeWrapper -> findFragmentManager(context.baseContext)
			else -> null
		}

	private var dialog: DatePickerDialog? = null
	private var materialPicker: MaterialDatePicker<Long>? = null

    override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		setOnClickListener { showDatePicker() }
		setOnFocusChangeListener { v, hasFocus ->
			if (hasFocus) {
				// The picker opens 150 ms after the field gains focus, not immediately.
				postDelayed({ showDatePicker() }, 150)
			}
		}
	}

    override fun onDetachedFromWindow() {
		dialog?.dismiss()
		super.onDetachedFromWindow()
	}

	private fun showDatePicker() {
		// The text must match dd-MM-yyyy, as written by selectedDate; other text makes parse
		// throw.
		val localDate = if (getTextString().length > 0) LocalDate.parse(getTextString(), dateFormatter) else defaultDate
		findFragmentManager(context)?.apply {
			showMaterialPicker(this, localDate)
		} ?: run {
			showPlatformDialog(localDate)
		}
	}

    private fun showPlatformDialog(localDate: LocalDate) {
		// Any open dialog is cancelled first, so repeated clicks or focus events don't stack
		// dialogs.
		dialog?.cancel()
		// DatePickerDialog months run from 0 to 11, hence the +1 here and -1 below; for example,
		// March arrives as 2.
		dialog = DatePickerDialog(context, { _: DatePicker, year: Int, month: Int, dayOfMonth: Int ->
			LocalDate.of(year, month + 1, dayOfMonth).run {
				selectedDate = this
				selectedListener?.invoke(this)
			}
		}, localDate.year, localDate.monthValue - 1, localDate.dayOfMonth)
			.apply {
				if (startFromToday) {
					datePicker?.minDate = LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
				}
				maxDate?.let { datePicker?.maxDate = it.toEpochMilli() }
			}
		dialog?.show()
	}

    private fun showMaterialPicker(
		supportFragmentManager: FragmentManager,
		localDate: LocalDate,
	) {
		materialPicker?.dismiss()
		// The Material picker works in UTC-midnight millis. Converting both ways at UTC (here and
		// when a date is confirmed) keeps the chosen day from shifting with the device time zone.
		val selected = localDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
		val minValidator = if (startFromToday) DateValidatorPointForward.now() else null
		val maxValidator = maxDate?.let { DateValidatorPointBackward.before(it.toEpochMilli()) }
		// Only the limits that are active become validators, which are then combined with allOf.
		val items = listOfNotNull(minValidator, maxValidator)
		val constraints = CalendarConstraints.Builder()
			.setOpenAt(selected)
			.setValidator(CompositeDateValidator.allOf(items))
			.build()
		materialPicker = MaterialDatePicker.Builder.datePicker()
			.setSelection(selected)
			.setCalendarConstraints(constraints)
			.setTextInputFormat(SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()))
			.build()
			.apply {
				addOnPositiveButtonClickListener {
					Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate().run {
						selectedDate = this
						selectedListener?.invoke(this)
					}
				}
				show(supportFragmentManager, "MATERIAL_DATE_PICKER_TAG")
			}
	}
}

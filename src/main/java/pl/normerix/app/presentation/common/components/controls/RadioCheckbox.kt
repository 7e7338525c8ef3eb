/*
 * Two checkbox elements behave like a two-option radio group. Each element's checked stream is
 * subscribed, and when one changes, the other is set to the opposite state. Depending on an
 * attribute, this happens on every change or only when an element becomes checked. After each
 * handled change, the state of both elements, keyed by their tags, is emitted on checkChanges. All
 * configuration and subscriptions happen in init, and only when attrs is non-null.
 */
package pl.normerix.app.presentation.common.components.controls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.IdRes
import app.attrs.StyleableAttrIds
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.ui.extensions.setVisible
import pl.normerix.app.databinding.RadioCheckboxBinding
import io.reactivex.rxjava3.subjects.PublishSubject

class RadioCheckbox
constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    // Holds both element subscriptions until the view is detached.
    private val disposables = CompositeDisposable()

    // Each map has two entries, tag id to checked state, read after the other element has been
    // synced.
    val checkChanges: PublishSubject<Map<Int, Boolean>> = PublishSubject.create()

    val binding: RadioCheckboxBinding = RadioCheckboxBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        attrs?.let { attributeSet ->
            val ta = context.obtainStyledAttributes(attributeSet, StyleableAttrIds.RadioCheckbox)

            // Padding is applied in left, top, right, bottom order, and each default applies when
            // its attribute is absent.
            binding.container.let {
                it.setPadding(
                    ta.getDimensionPixelSize(4, 8),
                    ta.getDimensionPixelSize(5, 0),
                    ta.getDimensionPixelSize(3, 16),
                    ta.getDimensionPixelSize(2, 0))
            }

            // The tag falls back to the element's own view id. It becomes the map key and is how
            // syncOtherCheckbox tells the elements apart.
            configureElement(binding.startColumn, ta.getResourceId(8, binding.startColumn.id), ta.getString(9))
            configureElement(binding.endColumn, ta.getResourceId(0, binding.endColumn.id), ta.getString(1))

            // With withInitChecks false, only checking flips the other element. Unchecking start
            // leaves end untouched, so both can end up unchecked.
            val withInitChecks = ta.getBoolean(6, false)
            val distinctChecks = ta.getBoolean(7, false)

            // Tags are set before this point, because subscribing emits the current state at once
            // unless distinctChecks skips it. With withInitChecks true and start initially
            // unchecked, end is immediately set to checked.
            binding.startColumn.observeChecked(withInitChecks, distinctChecks)
            binding.endColumn.observeChecked(withInitChecks, distinctChecks)

            ta.recycle()
        }
    }

    private fun RadioCheckboxElement.observeChecked(includeInitialChecks: Boolean, distinctChecks: Boolean) {
        disposables.add(
            observeChecked()
                // distinctChecks drops the value emitted on subscription
                .let {
                    if (distinctChecks) it.skipInitialValue()
                    else it
                }
                .subscribe {
                    publishCheckState(this@observeChecked, it, includeInitialChecks)
                }
        )
    }

    private fun publishCheckState(checkbox: RadioCheckboxElement,
                                  isChecked: Boolean,
                                  includeInitialChecks: Boolean) {
        if (includeInitialChecks) {
            syncOtherCheckbox(checkbox, isChecked)
        } else if (isChecked) {
            syncOtherCheckbox(checkbox, isChecked)
        }

        // Flipping the other element fires its own listener. As a result, one tap can run this
        // method, and emit a map, more than once.
        checkChanges.onNext(mapOf(
            binding.startColumn.tag as Int to binding.startColumn.isChecked(),
            binding.endColumn.tag as Int to binding.endColumn.isChecked()))
    }

    private fun RadioCheckboxElement.setElementText(text: String?) {
        // A null or blank label hides the whole element.
        setVisible(text.isNullOrBlank().not())
        setText(text)
    }

    private fun configureElement(element: RadioCheckboxElement, @IdRes labelResId: Int, text: String?) {
        element.apply {
            tag = labelResId
            setElementText(text)
        }
    }

    // Sets the other element to the opposite of the given state
    private fun syncOtherCheckbox(checkbox: RadioCheckboxElement, isChecked: Boolean) {
        // A tag that matches neither element changes nothing.
        when (checkbox.tag) {
            binding.startColumn.tag -> binding.endColumn.setChecked(!isChecked)
            binding.endColumn.tag -> binding.startColumn.setChecked(!isChecked)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.dispose()
        // Completing the subject tells subscribers that no further maps will come.
        checkChanges.onComplete()
    }
}

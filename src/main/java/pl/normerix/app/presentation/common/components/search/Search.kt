/*
 * Wraps a search input in one view, together with an optional action button, end icon, divider and
 * clear button. Layout attributes read in init decide which of these parts show and whether the
 * clear button is wired up. That wiring is an RxBinding subscription on the input's text, held in
 * a CompositeDisposable that is cleared on detach. The other methods toggle the parts or forward
 * to extensions on the input, and bindSearchTextChanges returns its subscription for the caller to
 * dispose.
 */
package pl.normerix.app.presentation.common.components.search

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import app.ui.extensions.bindTextChanges
import app.ui.extensions.clearText
import app.ui.extensions.getTextString
import app.ui.extensions.invisible
import app.ui.extensions.handleSearchAction
import app.ui.extensions.setVisible
import app.ui.extensions.show
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import pl.normerix.app.R
import pl.normerix.app.databinding.LayoutSearchBinding

class Search(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    val binding = LayoutSearchBinding.inflate(LayoutInflater.from(context), this, true)

    private val disposables = CompositeDisposable()

    init {
        // When the view is built from code with no attribute set, none of the setters run and the
        // clear button is never wired.
        attrs?.let {
            // Values are read by index into the Search styleable: 0 is the action text, 1 the
            // divider flag (default false), 2 the end icon, 3 the hint and 4 the clear-button flag
            // (default true).
            val typedArray = context.obtainStyledAttributes(it, R.styleable.Search)
            setActionText(typedArray.getText(0))
            setEndIcon(typedArray.getDrawable(2))
            setHint(typedArray.getText(3))
            setDividerVisible(typedArray.getBoolean(1, false))

            setupClearSearchButton(typedArray.getBoolean(4, true))

            // This must come after every read, because the array goes back to the pool once it is
            // recycled.
            typedArray.recycle()
        }
    }

    private fun setupClearSearchButton(isSearchClearEnabled: Boolean) {
        if (isSearchClearEnabled) {
            // textChanges emits the current text on subscribe, so the button starts hidden when
            // the input is empty and then follows every edit.
            val textChangesDisposable = binding.searchInput.textChanges()
                .subscribe { textChange ->
                    if (textChange.isEmpty()) {
                        binding.clearSearchButton.invisible()
                    } else {
                        binding.clearSearchButton.show()
                    }
                }
            disposables.add(textChangesDisposable)

            binding.clearSearchButton.setOnClickListener {
                // The clear action goes through focusInput, which calls clearText on the input.
                // The resulting text change then hides the button.
                focusInput()
            }
        }
    }

    fun focusInput() {
        binding.searchInput.clearText()
    }

    /**
     * RxBinding sets the end icon's click listener on subscribe, so this stream and
     * setOnEndIconClicked replace each other. Only the one set last receives clicks.
     */
    fun getEndIconClicks(): Observable<Unit> = binding.endIcon.clicks()

    fun getText(): String = binding.searchInput.getTextString()

    fun setTextListener(action: (String) -> Unit) {
        binding.searchInput.handleSearchAction(action)
    }

    fun bindSearchTextChanges(
        textChangedAction: (String) -> Unit,
        subscribeAction: (String) -> Unit,
        minTextLength: Int = 2,
        clearTextAllowed: Boolean = false,
    ): Disposable {
        return binding.searchInput.bindTextChanges(textChangedAction, subscribeAction, minTextLength, clearTextAllowed)
    }

    /**
     * Returns null and leaves the hint alone when hintRes is null, and Unit otherwise.
     */
    fun setHintResource(@StringRes hintRes: Int?): Unit? =
        hintRes?.let {
            binding.searchInput.setHint(it)
        }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        disposables.clear()
    }

    fun setDividerVisible(isVisible: Boolean) {
        binding.dividerInclude.root.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    fun setActionVisible(isVisible: Boolean) {
        binding.actionButton.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * A null text hides the button. Any non-null text, even an empty one, shows it.
     */
    fun setActionText(text: CharSequence?) {
        binding.actionButton.setVisible(text != null)
        binding.actionButton.text = text
    }

    fun setEndIcon(drawable: Drawable?) {
        binding.endIcon.setVisible(drawable != null)
        binding.endIcon.setImageDrawable(drawable)
    }

    /**
     * A null hint keeps the current one, unlike setEndIcon, where null clears and hides the icon.
     */
    fun setHint(hint: CharSequence?) {
        hint?.let { binding.searchInput.hint = it }
    }

    fun setOnActionClicked(action: () -> Unit) {
        binding.actionButton.setOnClickListener {
            action.invoke()
        }
    }

    fun setOnEndIconClicked(action: () -> Unit) {
        binding.endIcon.setOnClickListener {
            action.invoke()
        }
    }

    fun setText(value: String) {
        binding.searchInput.setText(value, TextView.BufferType.EDITABLE)
    }
}

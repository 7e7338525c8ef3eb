/*
 * Renders one category refinement row with a checkbox, hit count and expand arrow, and nests a
 * CategoryRefinementView for each child value inside binding.layout, indenting more at each depth.
 * Selection, expansion and the visible-children cap live on the CategorySearchRefinementValue
 * objects, so every rebind reads them back. When a child's selection changes, the parent first
 * updates its own row in onChildSelectionChanged and then calls its own listener. bind() must run
 * before any handler, since most methods return early while category is null.
 */
package refinement

import android.content.Context
import android.text.SpannableString
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui.extensions.applySpans
import pl.normerix.app.R
import pl.normerix.app.data.entities.CategorySearchRefinementValue
import pl.normerix.app.databinding.ItemCategoryRefinementValueBinding

class CategoryRefinementView(
    context: Context,
    attributeSet: AttributeSet?,
) : LinearLayout(context, attributeSet) {


    private val binding = ItemCategoryRefinementValueBinding
        .inflate(LayoutInflater.from(context), this)

    private val indentPx = context.resources.getDimensionPixelSize(R.dimen.refinement_item_indent)
    var category: CategorySearchRefinementValue? = null
    /**
     * Left padding is depth times indentPx, so with indentPx 16 a grandchild at depth 2 gets 32
     * px, and children are bound with depth + 1.
     */
    private var depth: Int = 0
    private var onCategorySelected: (CategorySearchRefinementValue) -> Unit = ::ignoreSelection

    /**
     * The default cap, restored on deselect and on "show less", and the list size above which the
     * toggle link may appear.
     */
    private val maxVisibleChildren = 5

    init {
        orientation = VERTICAL
    }

    /**
     * In the child callback, this is the parent view, so onChildSelectionChanged runs on the
     * parent with the parent's category.
     */
    private fun addChildViews() {
        val category = category ?: return
        val values = category.values ?: return
        values.forEach { childCategory ->
            val childView = CategoryRefinementView(context, null)
            binding.layout.addView(childView, binding.layout.childCount)
            childView.bind(childCategory, depth + 1) {
                onChildSelectionChanged(childCategory, category, this, it)
            }
        }
    }

    private fun getChildCategoryViews(): List<CategoryRefinementView> {
        return binding.layout
            .children
            .toList()
            .filterIsInstance<CategoryRefinementView>()
    }

    /**
     * For example, with eight children, a cap of 5 and child 7 selected, children 5 and 6 are
     * hidden, so the text gets the amount 2.
     */
    private fun getListToggleButtonText(): String {
        if (getToggleState() == ToggleState.Expanded) {
            return context.getString(R.string.refinement_show_less)
        }
        val hiddenCount = getChildCategoryViews().count { it.visibility != View.VISIBLE }
        return context.getString(R.string.refinement_show_more_amount, hiddenCount.toString())
    }

    /**
     * With no child views, all() is true, so the state is Expanded.
     */
    private fun getToggleState(): ToggleState {
        if (getChildCategoryViews().all { it.visibility == View.VISIBLE }) {
            return ToggleState.Expanded
        }
        return ToggleState.Collapsed
    }

    /**
     * There are three cases. A child selected under an unselected parent selects and expands the
     * parent. If any sibling is still selected, a child that was just deselected may be hidden
     * again by the cap. If no child is selected, the parent is deselected, which deselects all
     * descendants. Then the parent's toggle link is refreshed and its listener gets the direct
     * child, not the value passed up from deeper levels.
     */
    private fun onChildSelectionChanged(
        childCategory: CategorySearchRefinementValue,
        category: CategorySearchRefinementValue,
        view: CategoryRefinementView,
        value: CategorySearchRefinementValue,
    ) {
        if (childCategory.isSelected && !category.isSelected) {
            view.binding.checkboxRow.setChecked(true)
            view.setSelectedState(true)
        } else if (category.values.orEmpty().any { it.isSelected }) {
            if (!childCategory.isSelected) {
                view.updateChildVisibility()
            }
        } else {
            view.binding.checkboxRow.setChecked(false)
            view.setSelectedState(false)
        }
        view.setupListToggleButton(category)
        view.onCategorySelected(childCategory)
    }

    private fun collapse() {
        setCategoryExpanded(false)
    }

    /**
     * Selected children stay visible beyond the cap. With a cap of 5, eight children and child 7
     * selected, indices 0 to 4 and 7 are VISIBLE and 5 and 6 are GONE.
     */
    private fun updateChildVisibility() {
        val category = category ?: return
        getChildCategoryViews().forEachIndexed { index, categoryRefinementView ->
            val isVisible = index < category.visibleValuesCap ||
                categoryRefinementView.category?.isSelected == true
            categoryRefinementView.visibility = if (isVisible) VISIBLE else GONE
        }
    }

    private fun ignoreSelection(category: CategorySearchRefinementValue) {
        // no-op until bind() supplies a listener
    }

    private fun animateRotation(rotation: Float) {
        binding.image.animate()
            .rotation(rotation)
            .setDuration(200)
            .start()
    }

    private fun onToggleExpandClicked(category: CategorySearchRefinementValue) {
        setCategoryExpanded(!category.isExpanded)
    }

    private fun onRowClicked(
        category: CategorySearchRefinementValue,
        onCategorySelected: (CategorySearchRefinementValue) -> Unit,
    ) {
        binding.checkboxRow.setChecked(!binding.checkboxRow.isChecked)
        setSelectedState(!category.isSelected)
        onCategorySelected(category)
    }

    private fun bindCheckbox() {
        val category = category ?: return
        val hitCount = "(${category.hitCount})"
        val checkboxLabel = "${category.label} $hitCount"
        binding.checkboxRow.setChecked(category.isSelected)
        binding.checkboxRow.binding.checkboxText.text = SpannableString(checkboxLabel).applySpans(
            arrayOf<CharacterStyle>(
                ForegroundColorSpan(context.getColor(R.color.medium_gray)),
                RelativeSizeSpan(0.85f),
            ),
            checkboxLabel,
            hitCount,
            ignoreCase = true,
        )
        binding.checkboxRow.setOnCheckboxClickedListener {
            onCheckboxClicked(category)
        }
    }

    private fun onCheckboxClicked(category: CategorySearchRefinementValue) {
        setSelectedState(!category.isSelected)
        onCategorySelected(category)
    }

    /**
     * Child views are created only when the layout is empty; later binds reapply each child with
     * its own stored category and listener.
     */
    private fun refreshChildren() {
        if (binding.layout.childCount == 0) {
            addChildViews()
        } else {
            getChildCategoryViews().forEach { it.reapply() }
        }
        updateChildVisibility()
    }

    /**
     * Collapsing hides every child and collapses it too, so isExpanded is cleared down the whole
     * subtree.
     */
    private fun setCategoryExpanded(expanded: Boolean) {
        val category = category ?: return
        category.isExpanded = expanded
        if (category.isExpanded) {
            animateRotation(180f)
            updateChildVisibility()
            setupListToggleButton(category)
        } else {
            animateRotation(0f)
            getChildCategoryViews().forEach {
                it.visibility = GONE
                it.collapse()
            }
            setupListToggleButton(category)
        }
    }

    /**
     * The link is hidden for leaf categories and while the category is collapsed.
     */
    private fun setupListToggleButton(category: CategorySearchRefinementValue) {
        binding.link.setPadding(indentPx, 0, 0, 0)
        val values = category.values
        if (values.isNullOrEmpty() || !category.isExpanded) {
            binding.link.isVisible = false
            return
        }
        // For example, with seven values where values 5 and 6 are both selected, the link is gone.
        if (values.size > maxVisibleChildren) {
            // selected children stay visible anyway, so the toggle is only needed if a hidden one is unselected
            val allSelected = values.subList(maxVisibleChildren, values.size).all { it.isSelected }
            binding.link.isGone = allSelected
        }
        binding.link.setActionText(getListToggleButtonText())
        binding.link.setOnActionClicked {
            onListToggleClicked(category, this)
        }
    }

    /**
     * Switches the cap between 5 and the full count, based on whether all children are currently
     * visible.
     */
    private fun onListToggleClicked(
        category: CategorySearchRefinementValue,
        view: CategoryRefinementView,
    ) {
        category.visibleValuesCap = if (view.getToggleState() == ToggleState.Expanded) {
            maxVisibleChildren
        } else {
            category.values.orEmpty().size
        }
        view.updateChildVisibility()
        view.binding.link.setActionText(view.getListToggleButtonText())
    }

    /**
     * Deselecting resets the cap to 5 and deselects all descendants recursively. Afterwards
     * expansion follows selection: selecting expands, deselecting collapses.
     */
    private fun setSelectedState(selected: Boolean) {
        val category = category ?: return
        if (!selected) {
            category.visibleValuesCap = maxVisibleChildren
            binding.checkboxRow.setChecked(false)
            getChildCategoryViews().forEach {
                it.binding.checkboxRow.setChecked(false)
                it.setSelectedState(false)
            }
        }
        category.isSelected = selected
        setCategoryExpanded(selected)
    }

    fun reapply() {
        bind(category ?: return, depth, onCategorySelected)
    }

    /**
     * The fields are set first because bindCheckbox and the child methods read them. Children are
     * refreshed before setCategoryExpanded so that expanding or collapsing applies to the current
     * child views.
     */
    fun bind(
        category: CategorySearchRefinementValue,
        depth: Int,
        onCategorySelected: (CategorySearchRefinementValue) -> Unit,
    ) {
        this.category = category
        this.depth = depth
        this.onCategorySelected = onCategorySelected
        setPadding(depth * indentPx, 0, 0, 0)
        bindCheckbox()
        // The arrow is shown only when there are child values.
        binding.image.isVisible = category.values != null && category.values.isNotEmpty()
        binding.image.setOnClickListener { onToggleExpandClicked(category) }
        binding.root.setOnClickListener { onRowClicked(category, onCategorySelected) }
        refreshChildren()
        setCategoryExpanded(category.isExpanded)
        setupListToggleButton(category)
    }
}

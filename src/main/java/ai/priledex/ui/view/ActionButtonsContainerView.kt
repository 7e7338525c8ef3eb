/*
 * Stacks up to three action button cards vertically and shows one card per action button it is
 * given. The inflated layout must contain all three cards. bindButtons first hides every card and
 * then fills and shows as many cards as there are buttons. clearButtons hides all the cards and
 * resets the container's callback to a no-op.
 */
package ai.priledex.ui.view

import pl.normerix.app.R

import ai.priledex.obfs.binding.ActionButtonsContainerViewBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import extensions.setDisappearVisible
import app.ui.extensions.setVisible
import app.media.ActionButton

internal class ActionButtonsContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var binding: ActionButtonsContainerViewBinding

    // Callbacks
    var onActionButtonClick: (ActionButton) -> Unit = { }

    init {
        inflateBinding()
        configureLayout()
    }

    fun clearButtons() {
        getActionButtonViews().forEach { it.setVisible(false) }
        onActionButtonClick = {}
    }

    /**
     * Two buttons leave the third card hidden, five buttons show only the first three, and an
     * empty list hides every card. animated only chooses setDisappearVisible over setVisible for
     * the hiding step.
     */
    fun bindButtons(actionButtons: List<ActionButton>, animated: Boolean) {
        val actionButtonViews = getActionButtonViews()

        actionButtonViews.forEach { actionButtonView ->
            if (animated) {
                actionButtonView.setDisappearVisible(false)
            } else {
                actionButtonView.setVisible(false)
            }
        }

        // Only three button views exist
        actionButtons
            .take(3)
            .forEachIndexed { index, button ->
                actionButtonViews[index].apply {
                    buttonText = button.caption

                    setOnClickListener {
                        onActionButtonClick.invoke(button)
                    }

                    setVisible(true)
                }
            }
    }

    private fun inflateBinding() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.action_buttons_container_view, this)

        // The id of the first view missing from the layout is reported
        var id = R.id.actionButton1
        val actionButton1 = ViewBindings.findChildViewById<ActionButtonView>(this, id)
        if (actionButton1 != null) {
            id = R.id.actionButton2
            val actionButton2 = ViewBindings.findChildViewById<ActionButtonView>(this, id)
            if (actionButton2 != null) {
                id = R.id.actionButton3
                val actionButton3 = ViewBindings.findChildViewById<ActionButtonView>(this, id)
                if (actionButton3 != null) {
                    binding = ActionButtonsContainerViewBinding(this, actionButton1, actionButton2, actionButton3)
                    return
                }
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun configureLayout() {
        orientation = VERTICAL

        // Turning off clipping lets the cards draw outside this layout's bounds, such as their
        // elevation shadows.
        clipChildren = false
        clipToOutline = false
        clipToPadding = false
    }

    private fun getActionButtonViews(): List<ActionButtonView> = listOf(
        binding.actionButton1, binding.actionButton2, binding.actionButton3
    )
}

/*
 * Inflates the chat fragment layout and builds its view binding by looking up every required child
 * view by id. It is a function object taking (inflater, parent, attach), so it can be passed
 * wherever a binding factory of that shape is expected. The root is always inflated detached and
 * is added to the parent only afterwards, when asked.
 */
package app.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.widget.ProgressBar
import ai.priledex.ui.view.ChatInputView
import ai.priledex.ui.view.NotificationBar
import ai.priledex.ui.view.PriledexLogoView
import ai.priledex.obfs.binding.PriledexFragmentChatBinding
import androidx.viewbinding.ViewBindings
import pl.normerix.app.R

object ChatBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> PriledexFragmentChatBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): PriledexFragmentChatBinding {
        // Passing false for attachToRoot makes inflate return the layout root itself rather than
        // the parent, and the ConstraintLayout cast below relies on that.
        val root = inflater.inflate(R.layout.priledex_fragment_chat, group, false)
        // When attachToParent is true, group must be non-null, or the !! throws here.
        if (attachToParent) group!!.addView(root)
        
        // Each required child is looked up the same way. The first missing one aborts inflation
        // with a NullPointerException naming that id's resource name.
        val resourceId = R.id.chatInputView
        val chatInput = ViewBindings.findChildViewById<ChatInputView>(root, resourceId)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(resourceId))
        // The layout's root must be a ConstraintLayout, or a ClassCastException is thrown.
        val constraintLayout = root as ConstraintLayout
        
        val progressResourceId = R.id.progressBar
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, progressResourceId)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(progressResourceId))
        
        val notificationResourceId = R.id.notificationBar
        val notificationBar = ViewBindings.findChildViewById<NotificationBar>(root, notificationResourceId)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(notificationResourceId))
        
        val listResourceId = R.id.messagesList
        val messagesList = ViewBindings.findChildViewById<RecyclerView>(root, listResourceId)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(listResourceId))
        
        val logoResourceId = R.id.priledexLogoView
        val priledexLogo = ViewBindings.findChildViewById<PriledexLogoView>(root, logoResourceId)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(logoResourceId))
        
        // Arguments follow the binding constructor's order: root, chat input, the same
        // ConstraintLayout again, progress bar, notification bar, message list, logo.
        return PriledexFragmentChatBinding(constraintLayout, chatInput, constraintLayout, progressBar, notificationBar, messagesList, priledexLogo)
    }
}

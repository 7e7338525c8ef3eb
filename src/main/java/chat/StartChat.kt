package chat

import androidx.fragment.app.FragmentActivity
import app.ui.extensions.getQuinaryNavController
import pl.normerix.app.data.entities.ChatPreChatData
import pl.normerix.app.data.entities.ChatSetupData
import pl.normerix.app.presentation.auth.signUp.error.ChatNavDirections

/**
 * Opens the chat (pathToChat) from the pre-chat form on the activity's root navigation. The chat
 * route carries only the setup data; the form's name and e-mail have no field on it.
 */
fun startChat(activity: FragmentActivity, chatData: ChatSetupData, prechatData: ChatPreChatData) {
    activity.getQuinaryNavController().navigate(ChatNavDirections.toChat(chatData))
}

/*
 * Carries ChatPreChatSheet's setup data through a Bundle: toBundle writes it under the key that
 * fromBundle reads, so both must keep the same key.
 */
package chat

import android.os.Bundle
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.ChatSetupData

/**
 * The arguments of ChatPreChatSheet: the chat's setup data under the "chatData" key.
 */
data class ChatPreChatSheetArgs(val chatData: ChatSetupData) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("chatData", chatData) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatPreChatSheetArgs {
            bundle.classLoader = ChatPreChatSheetArgs::class.java.classLoader
            // Only the deprecation warning of this getParcelable form is silenced; a missing or
            // null value still throws below.
            @Suppress("DEPRECATION")
            val chatData = bundle.getParcelable<ChatSetupData>("chatData")
                ?: throw IllegalArgumentException("Required argument \"chatData\" is missing or null")
            return ChatPreChatSheetArgs(chatData)
        }
    }
}

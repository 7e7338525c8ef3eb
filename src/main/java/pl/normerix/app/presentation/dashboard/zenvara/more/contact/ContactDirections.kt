/*
 * Builds the navigation action that opens the chat screen and packs the chat setup data into the
 * argument bundle handed to the destination. The constructor and the action type are both private,
 * so the companion factory is the only way to obtain this action.
 */
package pl.normerix.app.presentation.dashboard.zenvara.more.contact

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.ChatSetupData

class ContactDirections private constructor() {
    companion object FACTORY {
        fun pathToChat(chatSetupData: ChatSetupData): NavDirections = PathToChat(chatSetupData)
    }

    private data class PathToChat(val chatSetupData: ChatSetupData) :
        NavDirections {
        override val actionId: Int = R.id.path_to_chat

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // These checks run on the class every time the bundle is read. Parcelable is tried
                // first, so a type that implements both is stored as Parcelable under the key
                // "chatSetupData".
                if (Parcelable::class.java.isAssignableFrom(ChatSetupData::class.java)) {
                    result.putParcelable("chatSetupData", this.chatSetupData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ChatSetupData::class.java)) {
                    result.putSerializable("chatSetupData", this.chatSetupData as Serializable)
                } else {
                    // This failure appears when the arguments are read, not when pathToChat builds
                    // the action.
                    throw UnsupportedOperationException(
                        ChatSetupData::class.java.name +
                            " must implement Parcelable or Serializable or must be an" +
                            " Enum."
                    )
                }
                return result
            }
    }
}

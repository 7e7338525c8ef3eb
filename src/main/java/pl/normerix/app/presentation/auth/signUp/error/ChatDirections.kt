/*
 * Builds the navigation request for the pathToChat action. toChat wraps a ChatSetupData in a
 * private PathToChat, and the navigation library reads its actionId and arguments when it
 * navigates. The argument Bundle is rebuilt on every read, and how ChatSetupData is stored is
 * chosen at runtime from the interfaces its class implements.
 */
package pl.normerix.app.presentation.auth.signUp.error

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.ChatSetupData

abstract class ChatDirections private constructor() {

    companion object {
        fun toChat(chatSetupData: ChatSetupData): NavDirections = PathToChat(chatSetupData)
    }

    private data class PathToChat(
        private val chatSetupData: ChatSetupData
    ) : NavDirections {
        override val actionId = R.id.pathToChat

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked first, so a class implementing both interfaces is stored
                // as a Parcelable. The destination must read it under the same key, chatSetupData.
                if (Parcelable::class.java.isAssignableFrom(ChatSetupData::class.java)) {
                    result.putParcelable("chatSetupData", chatSetupData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ChatSetupData::class.java)) {
                    result.putSerializable("chatSetupData", chatSetupData as Serializable)
                } else {
                    throw UnsupportedOperationException(ChatSetupData::class.java.name +
                            " must implement Parcelable or Serializable or must"
                            +
                            " be an Enum.")
                }
                return result
            }
    }
}

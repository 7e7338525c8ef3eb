/*
 * Produces the NavDirections for the pathToChat action from a ChatSetupData through the toChat
 * factory. The private PathToChat holds the data and turns it into a fresh Bundle each time
 * arguments is read. Serialization is picked at runtime: Parcelable, then Serializable.
 */
package pl.normerix.app.presentation.auth.signUp.error

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.ChatSetupData

abstract class ChatNavDirections private constructor() {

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
                // If ChatSetupData implements neither interface, nothing fails when toChat is
                // called; the exception is thrown only when arguments is read during navigation.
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

/*
 * Navigation argument holder for the chat screen, carrying one required ChatSetupData. fromBundle
 * rebuilds it from a Bundle and throws when the value is missing, null or of a type a Bundle
 * cannot carry.
 */
package chat2

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.ChatSetupData

data class PriledexChatFragmentArgs(val chatSetupData: ChatSetupData): NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PriledexChatFragmentArgs {
            // Bundle reads of Parcelable or Serializable values use this class loader to resolve
            // app classes.
            bundle.classLoader = PriledexChatFragmentArgs::class.java.classLoader
            return when {
                bundle.containsKey("chatSetupData") -> {
                    val chatSetupData = when {
                        // The type check runs before the read, so an unsupported ChatSetupData
                        // type fails with UnsupportedOperationException and never reaches the
                        // cast.
                        Parcelable::class.java.isAssignableFrom(ChatSetupData::class.java) ||
                                Serializable::class.java.isAssignableFrom(ChatSetupData::class.java) ->
                            bundle.get("chatSetupData") as ChatSetupData?
                        else -> throw UnsupportedOperationException(
                            ChatSetupData::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    // A key that is present but holds null is rejected in the same way as a
                    // missing key.
                    if (chatSetupData == null) {
                        throw IllegalArgumentException("Argument \"chatSetupData\" is marked as non-null but was passed a null value.")
                    }
                    PriledexChatFragmentArgs(chatSetupData)
                }
                else -> throw IllegalArgumentException("Required argument \"chatSetupData\" is missing and does not have an android:defaultValue")
            }
        }
    }
}

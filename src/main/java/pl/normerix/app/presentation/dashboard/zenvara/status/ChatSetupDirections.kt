/*
 * Builds the navigation request that opens the chat screen. Callers use the companion factory,
 * which wraps the setup data in a private NavDirections. Its arguments bundle stores that data
 * under the "chatSetupData" key, as Parcelable or Serializable depending on what the data's class
 * implements.
 */
package pl.normerix.app.presentation.dashboard.zenvara.status

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.normerix.app.data.entities.ChatSetupData

@Suppress("ClassName")
abstract class ChatSetupDirections private constructor() {
  private data class PathToChat(
    val chatSetupData: ChatSetupData
  ) : NavDirections {
    override val actionId: Int = pl.normerix.app.R.id.pathToChat

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a class implementing both is stored as Parcelable. A
        // class implementing neither makes reading arguments throw; building the directions does
        // not.
        if (Parcelable::class.java.isAssignableFrom(ChatSetupData::class.java)) {
          result.putParcelable("chatSetupData", this.chatSetupData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChatSetupData::class.java)) {
          result.putSerializable("chatSetupData", this.chatSetupData as Serializable)
        } else {
          throw UnsupportedOperationException(ChatSetupData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    public fun toPathToChat(chatSetupData: ChatSetupData): NavDirections =
        PathToChat(chatSetupData)
  }
}

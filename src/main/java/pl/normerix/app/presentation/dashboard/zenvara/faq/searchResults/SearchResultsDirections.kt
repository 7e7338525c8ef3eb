/*
 * Builds the navigation actions for the FAQ search results screen. toArticle hands its arguments
 * to FaqNavigationPaths, while toChat returns a local PathToChat. PathToChat packs the chat setup
 * data into a new Bundle under the key chatSetupData on every read of arguments.
 */
package pl.normerix.app.presentation.dashboard.zenvara.faq.searchResults

import android.os.Bundle
import android.os.Parcelable
import app.attrs.FaqNavigationPaths
import pl.normerix.app.R
import pl.normerix.app.data.entities.ChatSetupData
import pl.normerix.app.data.entities.FaqArticle
import androidx.navigation.NavDirections
import java.io.Serializable

abstract class SearchResultsDirections {
    companion object Actions {
        fun toChat(chatSetupData: ChatSetupData): NavDirections = PathToChat(chatSetupData)

        /**
         * The articles array is optional and is forwarded as given, or as null.
         */
        fun toArticle(article: FaqArticle, articles: Array<FaqArticle>? = null): NavDirections =
            FaqNavigationPaths.toFaqArticle(article, articles)
    }

    private data class PathToChat(
        private val chatSetupData: ChatSetupData,
    ) : NavDirections {

        // Arguments bundle of this navigation action
        override val arguments: Bundle get(): Bundle {
            val result = Bundle()
            // The check looks at the declared class ChatSetupData, and Parcelable is tried before
            // Serializable.
            if (Parcelable::class.java.isAssignableFrom(ChatSetupData::class.java)) {
                result.putParcelable("chatSetupData", chatSetupData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ChatSetupData::class.java)) {
                result.putSerializable("chatSetupData", chatSetupData as Serializable)
            } else {
                // This throw only happens when arguments is read, not when the action is created.
                throw UnsupportedOperationException("${ChatSetupData::class.java.name} " +
                    "must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

        // Id of this navigation action
        override val actionId: Int get() = R.id.path_to_chat
    }
}

/*
 * Builds the navigation actions used by the FAQ main screen. Three of the four factories hand
 * their arguments to FaqNavigationPaths, while toChat is built here as PathToChat. PathToChat
 * builds a new Bundle under the key chatSetupData every time its arguments are read.
 */
package pl.normerix.app.presentation.dashboard.zenvara.faq.main

import android.os.Bundle
import android.os.Parcelable
import app.attrs.FaqNavigationPaths
import pl.normerix.app.R
import pl.normerix.app.data.entities.ChatSetupData
import pl.normerix.app.data.entities.FaqArticle
import pl.normerix.app.data.entities.FaqMainCategory
import androidx.navigation.NavDirections
import java.io.Serializable

abstract class FaqMainDirections {
    companion object Actions {
        fun toMainCategory(mainCategory: FaqMainCategory): NavDirections =
            FaqNavigationPaths.toFaqCategory(mainCategory)

        fun toChat(chatSetupData: ChatSetupData): NavDirections = PathToChat(chatSetupData)

        /**
         * The articles array defaults to null and is passed through unchanged together with the
         * selected article.
         */
        fun toArticle(article: FaqArticle, articles: Array<FaqArticle>? = null): NavDirections =
            FaqNavigationPaths.toFaqArticle(article, articles)

        fun toSearchResults(query: String): NavDirections = FaqNavigationPaths.toFaqSearch(query)
    }

    /**
     * Keeps the chat setup data and converts it into navigation arguments only when they are
     * requested. Being a data class, two instances holding equal data compare equal.
     */
    private data class PathToChat(
        private val chatSetupData: ChatSetupData,
    ) : NavDirections {

        // Arguments bundle of this navigation action
        override val arguments: Bundle get(): Bundle {
            val result = Bundle()
            // The branch is chosen from the declared class ChatSetupData, not from the runtime
            // object. If that class is both Parcelable and Serializable, Parcelable wins.
            if (Parcelable::class.java.isAssignableFrom(ChatSetupData::class.java)) {
                result.putParcelable("chatSetupData", chatSetupData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ChatSetupData::class.java)) {
                result.putSerializable("chatSetupData", chatSetupData as Serializable)
            } else {
                // The throw happens when arguments is read, not when toChat creates the action.
                throw UnsupportedOperationException("${ChatSetupData::class.java.name} " +
                    "must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

        // Id of this navigation action
        override val actionId: Int get() = R.id.path_to_chat
    }
}

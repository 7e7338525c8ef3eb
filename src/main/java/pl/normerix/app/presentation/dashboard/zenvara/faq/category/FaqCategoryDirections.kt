/*
 * Builds navigation directions out of an FAQ category screen. The chat direction is built here and
 * carries ChatSetupData. Article and search directions are handed to FaqNavigationPaths. The chat
 * argument is stored as Parcelable or Serializable, chosen each time arguments is read.
 */
package pl.normerix.app.presentation.dashboard.zenvara.faq.category

import app.attrs.FaqNavigationPaths

import androidx.navigation.NavDirections

import android.os.Bundle
import android.os.Parcelable

import java.io.Serializable

import pl.normerix.app.R
import pl.normerix.app.data.entities.ChatSetupData
import pl.normerix.app.data.entities.FaqArticle

abstract class FaqCategoryDirections {

    private class ChatAction(
        private val chatSetupData: ChatSetupData
    ) : NavDirections {

        override val actionId = R.id.pathToChat

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is on the declared class, not the runtime instance, and Parcelable
                // wins when both apply. If ChatSetupData implements neither, building the action
                // still works, but every read of arguments throws.
                if (Parcelable::class.java.isAssignableFrom(ChatSetupData::class.java)) {
                    result.putParcelable("chatSetupData", chatSetupData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ChatSetupData::class.java)) {
                    result.putSerializable("chatSetupData", chatSetupData as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        ChatSetupData::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }

        /**
         * Equality and hashCode rely on ChatSetupData's own equals and hashCode.
         */
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is ChatAction -> false
                chatSetupData != other.chatSetupData -> false
                else -> true
            }
        }

        override fun hashCode(): Int {
            return chatSetupData.hashCode()
        }

        override fun toString(): String {
            return "PathToChat(chatSetupData=$chatSetupData)"
        }
    }

    companion object {

        fun toChat(chatSetupData: ChatSetupData): NavDirections =
            ChatAction(chatSetupData)

        /**
         * articles defaults to null and is passed on unchanged.
         */
        fun toArticle(
            article: FaqArticle,
            articles: Array<FaqArticle>? = null
        ): NavDirections = FaqNavigationPaths.toFaqArticle(article, articles)

        fun toSearch(query: String): NavDirections = FaqNavigationPaths.toFaqSearch(query)
    }
}

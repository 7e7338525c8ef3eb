/*
 * Builds the navigation directions that lead away from the FAQ article detail screen. toChat wraps
 * chat setup data in a private NavDirections, which puts that data into its arguments bundle under
 * "chatSetupData". toBack hands off to FaqNavigationPaths.toFaqHome.
 */
package pl.normerix.app.presentation.dashboard.zenvara.faq.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.attrs.FaqNavigationPaths
import pl.normerix.app.R
import pl.normerix.app.data.entities.ChatSetupData
import java.io.Serializable

abstract class FaqArticleDetailDirections {

    private data class PathToChat(private val chatSetupData: ChatSetupData) : NavDirections {
        override val actionId: Int = R.id.nav_faq_article_to_chat

        /**
         * The bundle is rebuilt on every read of arguments.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked before Serializable, so a type implementing both goes in
                // as Parcelable. A type implementing neither throws on every read.
                if (Parcelable::class.java.isAssignableFrom(ChatSetupData::class.java)) {
                    result.putParcelable("chatSetupData", this.chatSetupData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ChatSetupData::class.java)) {
                    result.putSerializable("chatSetupData", this.chatSetupData as Serializable)
                } else {
                    throw UnsupportedOperationException(ChatSetupData::class.java.name + " must implement Parcelable or " + "Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun toChat(chatSetupData: ChatSetupData): NavDirections = PathToChat(chatSetupData)

        fun toBack(): NavDirections = FaqNavigationPaths.toFaqHome()
    }
}

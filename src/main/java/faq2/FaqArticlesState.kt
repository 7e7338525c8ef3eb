package faq2

import android.os.Bundle
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.FaqArticle

/**
 * Arguments of the FAQ article screen, as FaqNavigationPaths.toFaqArticle writes them: the article
 * shown and, optionally, the articles related to it.
 */
data class FaqArticlesState(
    val article: FaqArticle,
    val relatedArticles: Array<FaqArticle>? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FaqArticlesState {
            bundle.classLoader = FaqArticlesState::class.java.classLoader
            val article = bundle.getParcelable<FaqArticle>("article")
                ?: throw IllegalArgumentException("Required argument \"article\" is missing or null")
            val related = bundle.getParcelableArray("relatedArticles")?.map { it as FaqArticle }?.toTypedArray()
            return FaqArticlesState(article, related)
        }
    }
}

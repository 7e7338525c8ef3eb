/*
 * Builds NavDirections values for moving between FAQ screens. Each path class is private, so the
 * companion factories are the only way to create one. Each path pairs a destination id, reported
 * as actionId, with an arguments Bundle that is rebuilt on every read, so type checks on argument
 * classes run at that time rather than at construction. equals, hashCode and toString are defined
 * over the stored arguments.
 */
package app.attrs

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.FaqArticle
import pl.normerix.app.data.entities.FaqMainCategory

abstract class FaqNavigationPaths {
    companion object {

        /**
         * Carries no arguments and navigates by the id alone, so its arguments are an empty
         * Bundle.
         */
        fun toFaqHome(): NavDirections = ActionOnlyNavDirections(R.id.toPathHelp)

        /**
         * Only wraps the category. A category type that is neither Parcelable nor Serializable
         * fails only when arguments is read, not here.
         */
        fun toFaqCategory(mainCategory: FaqMainCategory): NavDirections = FaqCategoryPath(mainCategory)

        fun toFaqSearch(query: String): NavDirections = FaqSearchPath(query)

        /**
         * The array reference is kept as given, so later changes to its elements show up in the
         * next arguments bundle.
         */
        fun toFaqArticle(article: FaqArticle, relatedArticles: Array<FaqArticle>?): NavDirections =
            FaqArticlePath(article, relatedArticles)
    }

    private class FaqCategoryPath(val mainCategory: FaqMainCategory) : NavDirections {
        private val destinationId = R.id.faqCategoryFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // The check is on the declared class, not the instance, so the same branch is taken
            // for every category. Either branch stores the value under "mainCategory", and any
            // other type throws on each read.
            if (Parcelable::class.java.isAssignableFrom(FaqMainCategory::class.java)) {
                result.putParcelable("mainCategory", mainCategory as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FaqMainCategory::class.java)) {
                result.putSerializable("mainCategory", mainCategory as Serializable)
            } else {
                throw UnsupportedOperationException(
                    FaqMainCategory::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                )
            }
            return result
        }

        /**
         * The destination id is reported as the action id; no separate action id is stored.
         */
        override val actionId: Int get() = destinationId

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is FaqCategoryPath) {
                return false
            }
            if (mainCategory != other.mainCategory) {
                return false
            }
            return true
        }

        /**
         * Hashes only the category, the one field equals compares.
         */
        override fun hashCode(): Int = mainCategory.hashCode()

        override fun toString(): String = "PathFaqCategory(mainCategory=$mainCategory)"
    }

    private class FaqArticlePath(val article: FaqArticle, val relatedArticles: Array<FaqArticle>? = null) :
        NavDirections {
        private val destinationId = R.id.faqArticleFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // Same fixed class check as in FaqCategoryPath, here under the key "article".
            if (Parcelable::class.java.isAssignableFrom(FaqArticle::class.java)) {
                result.putParcelable("article", article as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FaqArticle::class.java)) {
                result.putSerializable("article", article as Serializable)
            } else {
                // Thrown on each read of arguments while FaqArticle is neither Parcelable nor
                // Serializable.
                throw UnsupportedOperationException(
                    FaqArticle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                )
            }
            // Stored after whichever article branch ran. A null relatedArticles puts a null entry
            // under the key rather than leaving the key out.
            result.putParcelableArray("relatedArticles", relatedArticles)
            return result
        }

        override val actionId: Int get() = destinationId

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is FaqArticlePath) {
                return false
            }
            if (article != other.article) {
                return false
            }
            // The array is compared by identity.
            if (relatedArticles != other.relatedArticles) {
                return false
            }
            return true
        }

        /**
         * Hashes the array by content, with 0 for null. For example, with relatedArticles null the
         * result is article.hashCode() * 31 + 0.
         */
        override fun hashCode(): Int {
            var result = article.hashCode()
            result = 31 * result + (relatedArticles?.contentHashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // contentToString prints "null" for a null array, so no check is needed here.
            return "PathToFaqArticleDetail(" +
                    "article=$article, relatedArticles=${relatedArticles.contentToString()})"
        }
    }

    /**
     * The empty default applies only when the class is constructed without a query; toFaqSearch
     * always passes one.
     */
    private class FaqSearchPath(val query: String = "") : NavDirections {
        private val destinationId = R.id.faqSearchFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // A String needs no type check and goes straight into the bundle; an empty query is
            // stored as is.
            result.putString("query", query)
            return result
        }

        override val actionId: Int get() = destinationId

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is FaqSearchPath) {
                return false
            }
            if (query != other.query) {
                return false
            }
            return true
        }

        /**
         * Hashes only query, the one field equals compares.
         */
        override fun hashCode(): Int = query.hashCode()

        override fun toString(): String = "PathToFaqSearchResults(query=$query)"
    }
}

/*
 * Builds the navigation actions for three destinations (shop products, sign-in and sign-up
 * selection), each pairing a fixed action id with a Bundle of arguments. Callers go through the
 * Factory functions, which return only the NavDirections interface, so the private path classes
 * stay hidden. Each path stores its constructor values and builds a new Bundle on every read of
 * arguments, choosing putParcelable or putSerializable by each argument's declared type.
 * Value-based equals and hashCode make two paths with the same arguments compare equal.
 */
package app.attrs

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.AuthFlow
import pl.normerix.app.data.entities.NavigationOrigin
import pl.normerix.app.data.entities.ShopQuery
import pl.normerix.app.data.entities.ShopSearchable
import pl.normerix.app.presentation.deeplink.SignInDeepLink

/**
 * The private constructor on an abstract class means no instance can ever be created, so the
 * companion's functions are the only entry point.
 */
internal abstract class NavigationPaths2 private constructor() {

    companion object Factory {

        /**
         * All four values are passed on explicitly, so the constructor defaults of
         * PathToShopProducts (null searchable, null query, PRODUCT origin) never take effect
         * through this route.
         */
        fun toShopProducts(contentGroup: Array<String>, searchable: ShopSearchable?, query: ShopQuery?, navigationOrigin: NavigationOrigin): NavDirections {
            return NavigationPaths2.PathToShopProducts(contentGroup, searchable, query, navigationOrigin)
        }

        /**
         * deepLink defaults to null, so a caller without one gets a Bundle whose deepLink key,
         * when its type check passes, holds null.
         */
        fun toSignIn(flow: AuthFlow, deepLink: SignInDeepLink? = null): NavDirections {
            return NavigationPaths2.PathToSignIn(flow, deepLink)
        }

        fun toSignUpSelection(flow: AuthFlow): NavDirections {
            return NavigationPaths2.PathToSignUpSelection(flow)
        }

    }

    /**
     * Holds the arguments for the shop products action; contentGroup is an array, which is why
     * equality, hashing and toString below use the content-based array functions.
     */
    private class PathToShopProducts(
        contentGroup: Array<String>,
        searchable: ShopSearchable? = null,
        query: ShopQuery? = null,
        navigationOrigin: NavigationOrigin = NavigationOrigin.PRODUCT
    ) : NavDirections {

        private val searchable: ShopSearchable?
        private val query: ShopQuery?
        private val contentGroup: Array<String>
        private val navigationOrigin: NavigationOrigin
        /**
         * NavController resolves this id to an action in the navigation graph and passes the
         * arguments Bundle below along with it.
         */
        override val actionId: Int = R.id.pathToShopProducts

        init {
            this.contentGroup = contentGroup
            this.searchable = searchable
            this.query = query
            this.navigationOrigin = navigationOrigin
        }

        /**
         * The type checks look at the declared classes, not at the runtime values, so each
         * argument always takes the same branch. A nullable argument whose type is neither
         * Parcelable nor Serializable is left out of the Bundle, and a null value that passes a
         * check is stored under its key as null. The key strings are what the receiving side reads
         * back, so they must stay in step with it.
         */
        override val arguments: Bundle get() {
            var __outArguments = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ShopSearchable::class.java)) {
                __outArguments.putParcelable("searchable", this.searchable as Parcelable?) 
            } else  if(Serializable::class.java.isAssignableFrom(ShopSearchable::class.java)) {
                __outArguments.putSerializable("searchable", this.searchable as Serializable?) 
            }
            if (Parcelable::class.java.isAssignableFrom(ShopQuery::class.java)) {
                __outArguments.putParcelable("query", this.query as Parcelable?) 
            } else  if(Serializable::class.java.isAssignableFrom(ShopQuery::class.java)) {
                __outArguments.putSerializable("query", this.query as Serializable?) 
            }
            // String arrays have a direct Bundle setter, so contentGroup needs no type check.
            __outArguments.putStringArray("contentGroup", this.contentGroup)
            // navigationOrigin is non-null, hence the non-null casts; an enum that is not
            // Parcelable lands in the Serializable branch because every Java enum is Serializable.
            if (Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                __outArguments.putParcelable("navigationOrigin", this.navigationOrigin as Parcelable) 
            } else  if(Serializable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                __outArguments.putSerializable("navigationOrigin", this.navigationOrigin as Serializable) 
            }
            return __outArguments
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is NavigationPaths2.PathToShopProducts) return false
            // contentEquals compares elements, so two paths built from different arrays holding
            // the same strings in the same order are equal.
            if(!contentGroup.contentEquals(other.contentGroup)) return false
            if(searchable != other.searchable) return false
            if(query != other.query) return false
            if(navigationOrigin != other.navigationOrigin) return false
            return true
        }

        override fun hashCode(): Int {
            var __result = 0
            // Starting from 0, the result works out to ((c*31 + s)*31 + q)*31 + o over the four
            // hashes. contentHashCode agrees with contentEquals above, and a null searchable or
            // query contributes 0.
            __result = 31*__result + contentGroup.contentHashCode()
            __result = 31*__result + searchable.hashCode()
            __result = 31*__result + query.hashCode()
            __result = 31*__result + navigationOrigin.hashCode()
            return __result
        }

        override fun toString(): String {
            // contentToString prints the array's elements rather than its identity hash.
            return "PathToShopProducts(" +"contentGroup=" + contentGroup.contentToString() + ", "+"searchable=" + searchable + ", "+"query=" + query + ", "+"navigationOrigin=" + navigationOrigin +")"
        }

    }

    private class PathToSignIn(
        flow: AuthFlow,
        deepLink: SignInDeepLink? = null
    ) : NavDirections {

        private val flow: AuthFlow
        private val deepLink: SignInDeepLink?
        override val actionId: Int = R.id.pathToSignIn

        init {
            this.flow = flow
            this.deepLink = deepLink
        }

        /**
         * Unlike the shop path, a flow whose type is neither Parcelable nor Serializable makes
         * this getter throw UnsupportedOperationException on every read. In the same situation,
         * deepLink is simply omitted.
         */
        override val arguments: Bundle get() {
            var __outArguments = Bundle()
            if (Parcelable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                __outArguments.putParcelable("flow", this.flow as Parcelable) 
            } else  if(Serializable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                __outArguments.putSerializable("flow", this.flow as Serializable) 
            } else {
                throw UnsupportedOperationException(AuthFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.") 
            }
            if (Parcelable::class.java.isAssignableFrom(SignInDeepLink::class.java)) {
                __outArguments.putParcelable("deepLink", this.deepLink as Parcelable?) 
            } else  if(Serializable::class.java.isAssignableFrom(SignInDeepLink::class.java)) {
                __outArguments.putSerializable("deepLink", this.deepLink as Serializable?) 
            }
            return __outArguments
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is NavigationPaths2.PathToSignIn) return false
            if(flow != other.flow) return false
            if(deepLink != other.deepLink) return false
            return true
        }

        override fun hashCode(): Int {
            var __result = 0
            __result = 31*__result + flow.hashCode()
            // With a null deepLink the result is 31 * flow.hashCode().
            __result = 31*__result + deepLink.hashCode()
            return __result
        }

        override fun toString(): String {
            return "PathToSignIn(" +"flow=" + flow + ", "+"deepLink=" + deepLink +")"
        }

    }

    /**
     * Carries only the sign-up flow; its Bundle holds the single flow key under the same
     * Parcelable, Serializable or throw rule as the sign-in path.
     */
    private class PathToSignUpSelection(
        flow: AuthFlow
    ) : NavDirections {

        private val flow: AuthFlow
        override val actionId: Int = R.id.pathToSignUpSelection

        init {
            this.flow = flow
        }

        override val arguments: Bundle get() {
            var __outArguments = Bundle()
            if (Parcelable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                __outArguments.putParcelable("flow", this.flow as Parcelable) 
            } else  if(Serializable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                __outArguments.putSerializable("flow", this.flow as Serializable) 
            } else {
                throw UnsupportedOperationException(AuthFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.") 
            }
            return __outArguments
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is NavigationPaths2.PathToSignUpSelection) return false
            if(flow != other.flow) return false
            return true
        }

        override fun hashCode(): Int {
            var __result = 0
            __result = 31*__result + flow.hashCode()
            return __result
        }

        override fun toString(): String {
            return "PathToSignUpSelection(" +"flow=" + flow +")"
        }

    }

}

/*
 * Builds navigation requests for the app's navigation graph. Each companion factory wraps its
 * arguments in a private NavDirections data class, which pairs a fixed action id from R.id with a
 * Bundle built on demand. A NavController given one of these reads actionId to choose the action,
 * and reads arguments to pass the destination its inputs under fixed string keys. Instances hold
 * only immutable fields and share no state, and every read of arguments builds a fresh Bundle, so
 * a direction can be read any number of times. The keys written here must match the argument names
 * the receiving destinations read.
 */
package app.attrs

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.AuthFlow
import pl.normerix.app.data.entities.GuestSheetKind
import pl.normerix.app.data.entities.ZenvaRaStatusUpdate
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.RecommendedProductsIdentifier
import pl.normerix.app.data.entities.TutorialFlow
import pl.normerix.app.presentation.deeplink.SignInDeepLink

/**
 * Works only as a namespace: its members live in the companion and in private nested classes, so
 * outside code can obtain these directions only through the factories.
 */
abstract class NavigationPaths {
    companion object {
        fun pathToTutorial(flow: TutorialFlow): NavDirections =
            PathToTutorial(flow)

        fun pathToSignUpSelection(flow: AuthFlow): NavDirections =
            PathToSignUpSelection(flow)

        fun pathToGuestState(kind: GuestSheetKind): NavDirections =
            PathToGuestState(kind)

        fun pathToZenvaRaStatusChanged(type: ZenvaRaStatusUpdate): NavDirections =
            PathToZenvaRaStatusChanged(type)

        fun pathToRecommendedProducts(recommendedProductsIdentifier: RecommendedProductsIdentifier): NavDirections =
            PathToRecommendedProducts(recommendedProductsIdentifier)

        fun pathToProductAddedToCart(product: ProductDetails, contentGroup: Array<String>): NavDirections =
            PathToProductAddedToCart(product, contentGroup)

        /**
         * The value is stored under the key bottomNavItemId, not under the parameter's name.
         * Called with no argument, it sends -1, the same value that pathToDefaultDestination
         * sends.
         */
        fun pathToDashboard(initialDashboardDestination: Int = -1): NavDirections =
            PathToDashboard(initialDashboardDestination)

        /**
         * The deepLink key is written even when deepLink is null, holding null, as long as
         * SignInDeepLink is Parcelable or Serializable.
         */
        fun pathToSignIn(flow: AuthFlow, deepLink: SignInDeepLink? = null): NavDirections =
            PathToSignIn(flow, deepLink)

        fun pathToWebView(title: String, url: String): NavDirections =
            PathToWebView(title, url)

        /** The dashboard with its own start tab. */
        fun pathToDefaultDestination(): NavDirections = pathToDashboard()

        /** Goes straight to a destination or graph of the current graph by its id. */
        fun pathToDestination(destinationId: Int): NavDirections = ActionOnlyNavDirections(destinationId)
    }

    /**
     * Because this is a data class, two requests built with equal flows compare equal and hash
     * alike.
     */
    private data class PathToTutorial(private val flow: TutorialFlow) : NavDirections {
        override val actionId: Int
            get() = R.id.pathToTutorial

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check runs on the declared class TutorialFlow, not on the runtime value, so
                // every call takes the same branch. Parcelable is tried first, so a type
                // implementing both interfaces goes through putParcelable. An enum, which Java
                // makes Serializable, lands in the second branch, which is why the message allows
                // enums without a branch of its own.
                if (Parcelable::class.java.isAssignableFrom(TutorialFlow::class.java)) {
                    result.putParcelable("flow", this.flow as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(TutorialFlow::class.java)) {
                    result.putSerializable("flow", this.flow as Serializable)
                } else {
                    // Reached only when TutorialFlow implements neither interface. The error then
                    // surfaces each time arguments is read, not when the direction is created.
                    throw UnsupportedOperationException(TutorialFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }

    private data class PathToSignUpSelection(private val flow: AuthFlow) :
        NavDirections {

        override val actionId: Int
            get() = R.id.pathToSignUpSelection

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                    // This uses the same branch order as PathToTutorial, under the key flow, which
                    // PathToSignIn also uses for its AuthFlow.
                    result.putParcelable("flow", this.flow as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                    result.putSerializable("flow", this.flow as Serializable)
                } else {
                    throw UnsupportedOperationException(AuthFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }

    private data class PathToGuestState(private val kind: GuestSheetKind) : NavDirections {
        override val actionId: Int
            get() = R.id.pathToGuestState

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(GuestSheetKind::class.java)) {
                    // The argument key is kind, matching the field name rather than the type name.
                    result.putParcelable("kind", this.kind as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(GuestSheetKind::class.java)) {
                    result.putSerializable("kind", this.kind as Serializable)
                } else {
                    throw UnsupportedOperationException(GuestSheetKind::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }

    private data class PathToZenvaRaStatusChanged(private val type: ZenvaRaStatusUpdate) : NavDirections {
        override val actionId: Int
            get() = R.id.pathToZenvaRaStatusChanged

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ZenvaRaStatusUpdate::class.java)) {
                    result.putParcelable("type", type as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(ZenvaRaStatusUpdate::class.java)) {
                    result.putSerializable("type", type as Serializable)
                } else {
                    throw UnsupportedOperationException(ZenvaRaStatusUpdate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }

    private data class PathToRecommendedProducts(private val recommendedProductsIdentifier: RecommendedProductsIdentifier) : NavDirections {
        override val actionId: Int
            get() = R.id.pathToRecommendedProducts

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(RecommendedProductsIdentifier::class.java)) {
                    // The key is the full field name recommendedProductsIdentifier, so the
                    // destination must declare an argument with exactly that name.
                    result.putParcelable("recommendedProductsIdentifier", this.recommendedProductsIdentifier as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(RecommendedProductsIdentifier::class.java)) {
                    result.putSerializable("recommendedProductsIdentifier", this.recommendedProductsIdentifier as Serializable)
                } else {
                    throw UnsupportedOperationException(RecommendedProductsIdentifier::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }

    /**
     * contentGroup is an array, so the equals and hashCode that the data class generates compare
     * it by reference. Two instances holding equal but distinct arrays are therefore not equal.
     */
    private data class PathToProductAddedToCart(private val product: ProductDetails, private val contentGroup: Array<String>) : NavDirections {
        override val actionId: Int
            get() = R.id.pathToProductAddedToCart

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ProductDetails::class.java)) {
                    result.putParcelable("product", this.product as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(ProductDetails::class.java)) {
                    result.putSerializable("product", this.product as Serializable)
                } else {
                    throw UnsupportedOperationException(ProductDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // Written with no type check because Bundle has a direct method for String arrays.
                // The array is put in as given, and an empty array stays empty.
                result.putStringArray("contentGroup", this.contentGroup)
                return result
            }
    }

    /**
     * This default repeats the factory default of -1, so both construction paths produce
     * bottomNavItemId = -1 when no tab is given.
     */
    private data class PathToDashboard(private val bottomNavItemId: Int = -1) : NavDirections {
        override val actionId: Int
            get() = R.id.pathToDashboard

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key is always written, even for -1, so the destination always finds
                // bottomNavItemId present.
                result.putInt("bottomNavItemId", this.bottomNavItemId)
                return result
            }
    }

    private data class PathToSignIn(private val flow: AuthFlow, private val deepLink: SignInDeepLink? = null) : NavDirections {
        override val actionId: Int
            get() = R.id.pathToSignIn

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                    result.putParcelable("flow", this.flow as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                    result.putSerializable("flow", this.flow as Serializable)
                } else {
                    throw UnsupportedOperationException(AuthFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // Unlike flow, this has no throwing else branch. If SignInDeepLink were neither
                // Parcelable nor Serializable, the deepLink key would simply be left out. When
                // deepLink is null, the cast to a nullable type succeeds and the key is stored
                // with a null value.
                if (Parcelable::class.java.isAssignableFrom(SignInDeepLink::class.java)) {
                    result.putParcelable("deepLink", this.deepLink as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SignInDeepLink::class.java)) {
                    result.putSerializable("deepLink", this.deepLink as Serializable?)
                }

                return result
            }
    }

    private data class PathToWebView(private val title: String, private val url: String) : NavDirections {
        override val actionId: Int
            get() = R.id.pathToWebView

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // title and url are stored unchanged; nothing here checks that url is well formed
                // or that either string is non-empty.
                result.putString("title", this.title)
                result.putString("url", this.url)
                return result
            }
    }
}

/*
 * Gives the sign-up error screen its outgoing navigation requests: one to the chat with a
 * ChatSetupData, and one to sign-in with an AuthFlow and an optional SignInDeepLink. Each factory
 * returns a private data class whose actionId names the navigation action. Its arguments getter
 * builds a new Bundle on each read, storing every value as Parcelable or Serializable depending on
 * what its class implements at runtime.
 */
package pl.normerix.app.presentation.auth.signUp.error

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.AuthFlow
import pl.normerix.app.data.entities.ChatSetupData
import pl.normerix.app.presentation.deeplink.SignInDeepLink

abstract class SignUpErrorDirections private constructor() {

    companion object {
        fun toChat(chatSetupData: ChatSetupData): NavDirections = PathToChat(chatSetupData)
        /**
         * deepLink defaults to null, so callers that only know the flow can pass it alone.
         */
        fun toSignIn(flow: AuthFlow, deepLink: SignInDeepLink? = null): NavDirections =
            PathToSignIn(flow, deepLink)
    }

    private data class PathToChat(
        private val chatSetupData: ChatSetupData
    ) : NavDirections {
        override val actionId = R.id.pathToChat

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The Parcelable check comes before the Serializable one, so a type implementing
                // both goes in as a Parcelable under chatSetupData.
                if (Parcelable::class.java.isAssignableFrom(ChatSetupData::class.java)) {
                    result.putParcelable("chatSetupData", chatSetupData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ChatSetupData::class.java)) {
                    result.putSerializable("chatSetupData", chatSetupData as Serializable)
                } else {
                    throw UnsupportedOperationException(ChatSetupData::class.java.name +
                            " must implement Parcelable or Serializable or must"
                            +
                            " be an Enum.")
                }
                return result
            }
    }

    private data class PathToSignIn(
        private val flow: AuthFlow,
        private val deepLink: SignInDeepLink? = null
    ) : NavDirections {
        override val actionId = R.id.pathToSignIn

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // flow is required: if AuthFlow implements neither interface, reading arguments
                // throws UnsupportedOperationException at navigation time rather than when
                // toSignIn is called.
                if (Parcelable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                    result.putParcelable("flow", this.flow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                    result.putSerializable("flow", this.flow as Serializable)
                } else {
                    throw UnsupportedOperationException(AuthFlow::class.java.name +
                            " must implement Parcelable or Serializable or must"
                            +
                            " be an Enum.")
                }
                // The casts are to nullable types, so a null deepLink is written under the
                // deepLink key instead of failing the cast. This branch has no else, so if
                // SignInDeepLink implements neither interface the key is left out rather than
                // throwing.
                if (Parcelable::class.java.isAssignableFrom(SignInDeepLink::class.java)) {
                    result.putParcelable("deepLink", this.deepLink as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SignInDeepLink::class.java)) {
                    result.putSerializable("deepLink", this.deepLink as Serializable?)
                }
                return result
            }
    }
}

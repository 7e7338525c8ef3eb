/*
 * Logs the user out and then opens the main screen with the optional URI and OneLinkDeepLink; the
 * launcher call sits inside the returned stream, so it runs only after the caller subscribes.
 */
package deeplink

import android.net.Uri
import app.deeplink.DeepLinkLauncher
import auth.AuthRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.oneLinkDeepLink.OneLinkDeepLink

class DeepLinkNavigator(
    private val authRepository: AuthRepository,
    private val navigateToMainUseCase: DeepLinkLauncher
) {

    fun navigateToMain(
        uri: Uri? = null,
        oneLinkDeepLink: OneLinkDeepLink? = null
    ) = authRepository
        .logout()
        .doOnComplete {
            // Runs only on successful completion of logout; if logout ends in an error, the
            // launcher is not opened.
            navigateToMainUseCase
                .open(
                    deepLink = uri,
                    oneLinkDeepLink = oneLinkDeepLink
                )
        }
        .subscribeOn(Schedulers.io())
}

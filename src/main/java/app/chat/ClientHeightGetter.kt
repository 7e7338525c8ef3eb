/*
 * Returns the SDK's sessionProvider, typed Any?, as the initializer for ChatFragment's
 * sessionLazy.
 */
package app.chat

import sdk.SdkFacade

object ClientHeightGetter : () -> Any? {
    override fun invoke() = SdkFacade.dependencies.sessionProvider
}

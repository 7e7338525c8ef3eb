/*
 * Returns the SDK's chatStyleProvider, typed only as Any, on every invoke.
 */
package app.chat.ui

import sdk.SdkFacade

object TimestampSupplier : () -> Any {

    override fun invoke(): Any = SdkFacade.dependencies.chatStyleProvider
}

/*
 * Returns the SDK's colorsProvider, typed Any?, as the initializer for ChatFragment's themeLazy.
 */
package app.chat

import sdk.SdkFacade

object ClientDataGetter : () -> Any? {
    override fun invoke() = SdkFacade.dependencies.colorsProvider
}

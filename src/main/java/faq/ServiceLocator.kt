package faq

import image.ImageLoaderProvider
import provider.ColorsProvider
import provider.StringsProvider
import sdk.SdkFacade

/** The chat views' way to the SDK's services, all held by its container ([SdkFacade.dependencies]). */
internal object ServiceLocator {
    val colorsProvider: ColorsProvider get() = SdkFacade.dependencies.colorsProvider
    val stringsProvider: StringsProvider get() = SdkFacade.dependencies.stringsProvider
    val priledexSdkImageLoader: ImageLoaderProvider get() = SdkFacade.dependencies.imageLoader
}

package faq

import image.ImageLoaderProvider
import provider.ColorsProvider
import provider.StringsProvider

/**
 * The chat views' way to the SDK's services. SdkFacade.initialize hands them over from its
 * container (SdkFacade.dependencies); a view that reads one before that fails.
 */
internal object ServiceLocator {
    lateinit var colorsProvider: ColorsProvider
    lateinit var stringsProvider: StringsProvider
    lateinit var priledexSdkImageLoader: ImageLoaderProvider
}

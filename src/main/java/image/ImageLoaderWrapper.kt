/*
 * Holds a Coil ImageLoader and exposes it as an ImageLoaderProvider.
 */
package image

import coil.ImageLoader

class ImageLoaderWrapper(val imageLoader: ImageLoader) : ImageLoaderProvider

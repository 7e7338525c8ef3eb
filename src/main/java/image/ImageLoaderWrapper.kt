package image

import s3.e_2

/**
 * Adapts the injected loader to ImageLoaderProvider. The class body adds nothing of its own.
 */
class ImageLoaderWrapper(val imageLoader: e_2) : ImageLoaderProvider

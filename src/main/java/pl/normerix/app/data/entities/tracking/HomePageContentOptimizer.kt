package pl.normerix.app.data.entities.tracking

/**
 * Content optimizer for home page.
 */
data class HomePageContentOptimizer(
    val hideCtaBannerCloseButton: Boolean = false,
)

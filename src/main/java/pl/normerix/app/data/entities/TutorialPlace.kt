package pl.normerix.app.data.entities

/**
 * Enumerates the three places a tutorial can be tied to.
 */
enum class TutorialPlace {
    MAIN_PAGE, PRODUCT, MY_HEBE
}

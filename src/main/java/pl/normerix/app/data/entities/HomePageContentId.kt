/*
 * Maps each kind of home page section to the fixed string id that names it. Code that matches or
 * asks for a section reads the id property. Several kinds have more than one constant, told apart
 * by a suffix in their id.
 */
package pl.normerix.app.data.entities

enum class HomePageContentId(
    val id: String
) {
    TOP_BANNER("mobile-top-banner"),
    HOMEPAGE_BANNER("mobile-homepage-banner_ver2"),
    FEATURED_PROMO("mobile-featured-promo"),
    FEATURED_CATEGORIES("mobile-featured-categories"),
    FEATURED_PRODUCTS("mobile-featured-products"),
    FEATURED_BRANDS("mobile-featured-brands"),
    PRODUCTS_PROMOTION("mobile-products-promotion"),
    PERSONALIZED_RECOMMENDATIONS("mobile-personalized-recommendations"),
    INSPIRATIONS("mobile-inspirations_ver2"),
    CAROUSEL_BANNER("mobile-banner-carousel"),
    /**
     * These three slots share one id stem and differ only in their trailing digit.
     */
    SPECIAL_FEATURED_PRODUCTS_1("mobile-featured-products_ver2_1"),
    SPECIAL_FEATURED_PRODUCTS_2("mobile-featured-products_ver2_2"),
    SPECIAL_FEATURED_PRODUCTS_3("mobile-featured-products_ver2_3"),
    MOBILE_PAPER("mobile-paper"),
    MOBILE_QUIZ("mobile-quiz_v3"),
    /**
     * The daily, weekly and final quiz entries are separate constants, each with an id distinct
     * from MOBILE_QUIZ's.
     */
    MOBILE_QUIZ_V4_DAILY("mobile-quiz_v4_daily"),
    MOBILE_QUIZ_V4_WEEKLY("mobile-quiz_v4_weekly"),
    MOBILE_QUIZ_V4_FINAL("mobile-quiz_v4_final"),
    MOBILE_SCRATCH("mobile-scratch_v3"),
    RECENTLY_VIEWED("mobile-recently-viewed-products"),
    UNKNOWN("")
}

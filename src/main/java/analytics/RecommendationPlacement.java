/*
 * Enum of recommendation placements whose labels join parts with hyphens: a section name, a page
 * name and, for most constants, a model name. For example, the CART label is the COULD_INTEREST
 * section label, then the PageType label cart, then a model part. The three listing constants have
 * only a section and a page part.
 */
package analytics;

public enum RecommendationPlacement {
    HOMEPAGE_FOR_YOU("wybrane_dla_ciebie-homepage-model_recommended_for_you"),
    HOMEPAGE_RECENTLY_VIEWED("ostatnio_przegladane-homepage-model_recently_viewed"),
    SHOPPAGE_RECENTLY_VIEWED("ostatnio-przegladane-shoppage-model_recently_viewed"),
    CART("moga_cie_zainteresowac-cart-model_others_you_may_like"),
    ADD_TO_CART("najczesciej_kupowane_razem-add_to_cart-model_requently_bought_together"),
    WISH_LIST("wishlist-wishlist-model_others_you_may_like"),
    PRODUCT_PAGE_BRAND_PRODUCTS("inne_produkty_tej_marki-product_page-model_salesforce"),
    PRODUCT_PAGE_OTHERS_YOU_MAY_LIKE("moga_ci_sie_spodobac-product_page-model_recommended_for_you"),
    PROMOTION_LISTING("listing-promotions"),
    CATEGORY_LISTING("listing-category"),
    BLOG("listing-blog");

    private static final kotlin.enums.EnumEntries<?> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String label;

    RecommendationPlacement(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}

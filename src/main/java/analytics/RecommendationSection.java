/*
 * Enum of recommendation section names. Most RecommendationPlacement labels open with one of these
 * underscore strings, for example CART opens with the COULD_INTEREST label.
 */
package analytics;

public enum RecommendationSection {
    SELECTED_FOR_YOU("wybrane_dla_ciebie"),
    RECENTLY_VIEWED("ostatnio_przegladane"),
    COULD_INTEREST("moga_cie_zainteresowac"),
    FREQUENTLY_BOUGHT_TOGETHER("najczesciej_kupowane_razem"),
    WISH_LIST("wishlist"),
    OTHER_BRAND_PRODUCTS("inne_produkty_tej_marki"),
    OTHERS_YOU_MAY_LIKE("moga_ci_sie_spodobac"),
    LISTING("listing");

    /**
     * Kotlin EnumEntries list of the constants, built once from values() during class
     * initialization.
     */
    private static final kotlin.enums.EnumEntries<?> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String label;

    RecommendationSection(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}

/*
 * Enum of page kinds with fixed lowercase, underscore-separated labels. getLabel returns the
 * string given to the constructor, and the field is final, so a label cannot change after class
 * load.
 */
package analytics;

public enum PageType {
    HOMEPAGE("homepage"),
    SHOPPAGE("shoppage"),
    PRODUCT_PAGE("product_page"),
    CART("cart"),
    ADD_TO_CART("add_to_cart"),
    WISH_LIST("wishlist"),
    PROMOTIONS("promotions"),
    CATEGORY("category"),
    BLOG("blog");

    private static final kotlin.enums.EnumEntries<?> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String label;

    PageType(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}

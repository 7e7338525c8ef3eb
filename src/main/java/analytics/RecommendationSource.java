/*
 * Two-constant enum, content and product, each with a lowercase label fixed in the constructor and
 * returned by getLabel.
 */
package analytics;

public enum RecommendationSource {
    CONTENT("content"),
    PRODUCT("product");

    private static final kotlin.enums.EnumEntries<?> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String label;

    RecommendationSource(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}

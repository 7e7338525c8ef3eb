/*
 * Enum of product tags; each constant holds one readable label string, set in the constructor and
 * returned unchanged by getLabel, and a constant's name need not match its label text.
 */
package analytics;

public enum ProductTag {
    NOVELTY("Novelty product"),
    HEBE_ONLY("Acme only"),
    NATURAL("Natural product"),
    DERMOCOSMETICS("Dermocosmetics product"),
    VEGAN("Vegan product"),
    JAPAN("Japan product"),
    KOREAN("Korean product");

    private static final kotlin.enums.EnumEntries<?> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String label;

    ProductTag(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}

/*
 * Enum of two view modes, Full and Compact, whose capitalized labels are fixed in the constructor
 * and returned by getLabel.
 */
package analytics;

public enum ViewMode {
    FULL("Full"),
    COMPACT("Compact");

    private static final kotlin.enums.EnumEntries<?> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String label;

    ViewMode(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}

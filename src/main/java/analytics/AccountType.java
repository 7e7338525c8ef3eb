/*
 * Enum of account kinds; each constant carries a fixed label string, set once in the constructor
 * and returned unchanged by getLabel.
 */
package analytics;

public enum AccountType {
    EXISTING("existing"),
    NEW("New account");

    private static final kotlin.enums.EnumEntries<?> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String label;

    AccountType(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}

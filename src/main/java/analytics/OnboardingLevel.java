/*
 * Enum of two onboarding levels, each holding a fixed lowercase label set in the constructor and
 * returned by getLabel.
 */
package analytics;

public enum OnboardingLevel {
    FIRST("first"),
    ADVANCED("advanced");

    private static final kotlin.enums.EnumEntries<?> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String label;

    OnboardingLevel(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}

package analytics;

/**
 * Each level maps to a fixed lowercase label, which getLabel returns.
 */
public enum OnboardingLevel {
    FIRST("first"),
    ADVANCED("advanced");

    private static final Vb.a_2 $ENTRIES = Vb.b_2.a(values());
    private final String label;

    OnboardingLevel(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}

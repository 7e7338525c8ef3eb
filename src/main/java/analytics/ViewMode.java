package analytics;

/**
 * Labels are the constant names with only the first letter capitalised.
 */
public enum ViewMode {
    FULL("Full"),
    COMPACT("Compact");

    private static final Vb.a_2 $ENTRIES = Vb.b_2.a(values());
    private final String label;

    ViewMode(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}

package analytics;

/**
 * Labels are the constant names in lowercase.
 */
public enum RecommendationSource {
    CONTENT("content"),
    PRODUCT("product");

    private static final Vb.a_2 $ENTRIES = Vb.b_2.a(values());
    private final String label;

    RecommendationSource(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}

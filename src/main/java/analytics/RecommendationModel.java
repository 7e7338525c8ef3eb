/*
 * Single-constant enum whose label begins with a hyphen, matching the "-model_" tail that appears
 * inside several RecommendationPlacement labels.
 */
package analytics;

public enum RecommendationModel {
    SALESFORCE("-model_salesforce");

    private static final kotlin.enums.EnumEntries<?> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String label;

    RecommendationModel(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}

package analytics

/** The recommendation slots of the A/B experiments: ExperimentPlacement under the name its callers use. */
typealias IntlRecommendationSlot = ExperimentPlacement

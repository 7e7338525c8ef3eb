package pl.normerix.app.data.entities

/**
 * Recommender identified by its id.
 */
interface RecommenderIdentifier : RecommendedProductsIdentifier {
    /**
     * Unlike name, id is never null.
     */
    val id: String
}

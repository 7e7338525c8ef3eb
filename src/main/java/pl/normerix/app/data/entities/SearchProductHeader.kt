package pl.normerix.app.data.entities

/** Header of the search result products. */
object SearchProductHeader : SearchProductResult

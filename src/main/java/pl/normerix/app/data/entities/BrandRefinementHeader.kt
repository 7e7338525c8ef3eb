package pl.normerix.app.data.entities

/**
 * Section header row of a brand refinement list: the letter its brands start with.
 */
data class BrandRefinementHeader(val name: String) : BrandRefinement

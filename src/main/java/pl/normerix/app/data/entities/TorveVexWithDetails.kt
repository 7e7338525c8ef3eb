/*
 * Section case that pairs a TorveVex with a list of ProductDetails.
 */
package pl.normerix.app.data.entities

data class TorveVexWithDetails(
    val torveVex: TorveVex,
    val details: List<ProductDetails>,
) : TorveVexSection

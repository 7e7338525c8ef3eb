/*
 * Sealed set of what a scratch can reveal; getType gives each variant its matching ScratchDataType
 * tag.
 */
package pl.normerix.app.data.entities.quiz

sealed class ScratchData {
	data class ProductsList(val products: List<ScratchProduct>) : ScratchData()
	data class Product(val productId: String) : ScratchData()
	data class Image(val url: String) : ScratchData()

	/**
	 * The when is exhaustive, so a new variant won't compile until it is given a tag.
	 */
	fun getType(): ScratchDataType {
		return when (this) {
			is ProductsList -> ScratchDataType.PRODUCTS_LIST
			is Product -> ScratchDataType.PRODUCT
			is Image -> ScratchDataType.IMAGE
		}
	}
}

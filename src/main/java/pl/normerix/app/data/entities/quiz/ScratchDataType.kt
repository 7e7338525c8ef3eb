/*
 * Tags for the three ScratchData variants, one per subclass.
 */
package pl.normerix.app.data.entities.quiz

enum class ScratchDataType {
	PRODUCTS_LIST,
	PRODUCT,
	IMAGE
}

/*
 * Bundles brand list items with section names and a matching list of integer positions.
 */
package pl.normerix.app.data.entities

data class DradeTecIndexedData(
        val items: List<ShopBrandItem>,
        val sections: List<String>,
        val sectionPositions: List<Int>
)

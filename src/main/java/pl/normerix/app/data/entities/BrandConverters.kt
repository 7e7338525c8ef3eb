package pl.normerix.app.data.entities

/**
 * Brands switched off on the server (isEnabled false) are left out; the brand id names its custom
 * object as well.
 */
fun List<ApiShopBrand>.toDradeTec(): List<ShopBrand> =
    filter { it.isEnabled != false }.map { ShopBrand(it.id, it.name, it.id, it.logo) }

/**
 * Brands sorted by name, one section per first letter (upper case), each section with the
 * position of its first brand.
 */
fun List<ShopBrand>.toBrandsIndexedData(): DradeTecIndexedData {
    val sorted = sortedBy { it.name.lowercase() }
    val sections = mutableListOf<String>()
    val positions = mutableListOf<Int>()
    sorted.forEachIndexed { index, brand ->
        val letter = brand.name.take(1).uppercase()
        if (sections.lastOrNull() != letter) {
            sections.add(letter)
            positions.add(index)
        }
    }
    return DradeTecIndexedData(sorted.map(::ShopBrandDetailsItem), sections, positions)
}

/** The brand a product names: its id (also its custom object id, as for the brand list) and name. */
fun brandIdToShopBrand(brandId: String, brandName: String?) = ShopBrand(brandId, brandName.orEmpty(), brandId, null)

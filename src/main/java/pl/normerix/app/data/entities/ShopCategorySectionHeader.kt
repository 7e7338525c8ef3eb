package pl.normerix.app.data.entities

/**
 * Section header row of a shop category list, showing its name.
 */
data class ShopCategorySectionHeader(val name: String?)

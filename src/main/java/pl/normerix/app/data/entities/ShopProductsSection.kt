/*
 * Marker interface with no members, and ShopProductsLoading is one type that implements it.
 */
package pl.normerix.app.data.entities

interface ShopProductsSection

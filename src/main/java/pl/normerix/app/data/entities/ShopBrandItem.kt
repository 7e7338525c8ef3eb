/*
 * Marker interface with no members that groups entries in brand item lists.
 */
package pl.normerix.app.data.entities

interface ShopBrandItem

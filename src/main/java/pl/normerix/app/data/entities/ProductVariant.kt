/*
 * Shared shape of a selectable product option, parcelable so a list can hold color and text
 * variants together.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable

interface ProductVariant : Parcelable {
	val label: String
	val productId: String
	val value: String
	val isSelected: Boolean
	val price: String?
	val isOrderable: Boolean?
}

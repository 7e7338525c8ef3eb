/*
 * Turns API variant data into ProductVariants, using only the first attribute. toProductVariant
 * calls createVariants, which drops entries with no first value or with no matching attribute
 * value. extractVariant then builds a color or text variant based on the attribute id.
 * findColorVariant builds a fixed, selected color variant for a basket item.
 */
package pl.normerix.app.data.entities

object ProductVariantMapper {
	private fun createVariants(productId: String, currency: AppCurrency, variants: List<ApiProductVariant>, attribute: ApiProductVariantAttribute): List<ProductVariant> {
		return variants.mapNotNull {
			val value = it.values?.values?.firstOrNull()
			val variant = if (it.values != null && value != null) {
				extractVariant(it, productId, attribute, value, currency)
			} else {
				null
			}

			variant
		}
	}

	private fun extractVariant(variant: ApiProductVariant, productId: String, attribute: ApiProductVariantAttribute, value: String, currency: AppCurrency): ProductVariant? {
		// Both ids pass through normalizeId before the comparison, and a match marks this variant
		// as the selected one.
		val selected = variant.productId.normalizeId() == productId.normalizeId()

		return attribute.values?.let { attributes ->
			val attr = attributes.firstOrNull { it.value == value }

			attr?.let {
				val price = variant.price?.let(currency::formatAsPrice)

				if (attribute.id == "color") {
					ProductColorVariant(
						it.name,
						variant.productId,
						value,
						selected,
						price,
						variant.orderable
					)
				} else {
					ProductTextVariant(
						it.name,
						variant.productId,
						value,
						selected,
						price,
						variant.orderable
					)
				}
			}
		}
	}

	fun findColorVariant(
		basketItem: ApiBasketItem,
		attributes: List<ApiProductVariantAttribute>?,
	): ProductColorVariant? {
		val attribute = attributes?.firstOrNull()
		val value = attribute?.values?.firstOrNull()
		
		// A variant comes back only when the first attribute has the id "color" and at least one
		// value; price and isOrderable stay null.
		return if (attribute?.id == "color" && value != null) {
			ProductColorVariant(
				label = value.name,
				productId = basketItem.productId,
				value = value.value,
				isSelected = true,
				price = null,
				isOrderable = null
			)
		} else null
	}

	fun toProductVariant(
		productId: String,
		currency: AppCurrency,
		variants: List<ApiProductVariant>?,
		attributes: List<ApiProductVariantAttribute>?
	): ProductVariants? {
		val attribute = attributes?.firstOrNull()

		// Gives null when there are no variants or no attributes, but can still give an empty list
		// if createVariants drops every entry.
		return if (!variants.isNullOrEmpty() && attribute != null) ProductVariants(
			name = attribute.name,
			variants = createVariants(productId, currency, variants, attribute),
		) else null
	}
}

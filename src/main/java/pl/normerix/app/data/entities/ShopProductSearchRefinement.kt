package pl.normerix.app.data.entities

interface ShopProductSearchRefinement : SearchRefinement {
    val attributeId: String
    val label: String
    val values: List<ShopProductSearchRefinementValue>

    fun hasSelectedValues(): Boolean {
        return values.any { value -> value.isSelected }
    }

    fun clearSelection() {
        values.forEach { value -> value.isSelected = false }
    }

    // Toggles the value of the given refinement that carries the same label as each of this refinement's values
    fun selectRefinement(refinement: ShopProductSearchRefinement) {
        // Flips rather than sets, so a matched value already selected becomes unselected.
        values.forEach { existingValue ->
            refinement.values.find { it.label == existingValue.label }
                ?.toggleSelection()
        }
    }

    fun refinementValues(): String {
        // Values "a" and "b" join to "a|b".
        return values.joinToString("|") { it.value }
    }

    fun filterSelectedValues(): ShopProductSearchRefinement
}

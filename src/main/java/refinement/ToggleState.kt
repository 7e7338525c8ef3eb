package refinement

/**
 * Whether a refinement list shows all its values (Expanded) or only those up to its cap (Collapsed).
 */
enum class ToggleState {
    Expanded,
    Collapsed,
}

/*
 * Shortcut header whose title is a string resource id; hasAction defaults false.
 */
package pl.normerix.app.data.entities

import androidx.annotation.StringRes

data class SearchShortcutHeader(val hasAction: Boolean = false, @StringRes val title: Int) : SearchShortcutItem

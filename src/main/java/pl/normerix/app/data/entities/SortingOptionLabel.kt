/*
 * Represents a sorting option's display label, either as a string resource id or as literal text;
 * both forms are parcelable.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

sealed class SortingOptionLabel : Parcelable {

    @Parcelize
    data class ResId(@StringRes val resId: Int) : SortingOptionLabel()

    @Parcelize
    data class Text(val text: String) : SortingOptionLabel()
}

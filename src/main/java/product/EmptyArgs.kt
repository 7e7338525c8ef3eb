/*
 * Field-less Parcelable singleton, so parcelizing it writes no data.
 */
package product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object EmptyArgs : Parcelable

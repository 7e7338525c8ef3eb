/*
 * Sealed Parcelable root for refinements, so implementers share this module and support parceling.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable

sealed interface SearchRefinement : Parcelable

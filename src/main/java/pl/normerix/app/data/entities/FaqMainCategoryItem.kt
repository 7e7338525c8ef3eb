package pl.normerix.app.data.entities

import android.os.Parcelable

/**
 * Marker interface for items of the FAQ main category list.
 */
interface FaqMainCategoryItem : Parcelable

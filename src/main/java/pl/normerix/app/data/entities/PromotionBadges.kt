/*
 * Carries a product's optional vertical and horizontal badge lists plus an optional everyone
 * badge, and moves them through an Android Parcel. writeToParcel puts a 0 or 1 presence flag
 * before each field. A present list then writes its size and each enum's name, and a present
 * everyone badge writes its own data. createFromParcel reads the same fields in the same order, so
 * any change to one method must be mirrored in the other.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * Promotion badges of a product.
 * @param verticalBadges Vertical badges.
 * @param horizontalBadges Horizontal badges.
 * @param everyoneBadge Additional badge to vertical ones.
 */
data class PromotionBadges(
    val verticalBadges: List<ProductVerticalBadges>?,
    val horizontalBadges: List<ProductHorizontalBadges>?,
    val everyoneBadge: EveryonePromotionBadge?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 flag restores as null, not as an empty list; an empty list writes flag 1 and then
        // size 0.
        if (verticalBadges == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(verticalBadges.size)
            verticalBadges.forEach {
                // Badges are stored by enum name, so renaming a constant makes valueOf fail on
                // parcels that hold the old name.
                dest.writeString(it.name)
            }
        }
        if (horizontalBadges == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(horizontalBadges.size)
            horizontalBadges.forEach {
                dest.writeString(it.name)
            }
        }
        if (everyoneBadge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The badge writes its fields right after the 1 flag, where createFromParcel hands the
            // parcel to EveryonePromotionBadge.CREATOR.
            everyoneBadge.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PromotionBadges> {
        override fun createFromParcel(parcel: Parcel): PromotionBadges {
            val verticalBadges: List<ProductVerticalBadges>? =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<ProductVerticalBadges>(size).apply {
                        repeat(size) {
                            // valueOf throws on a name that matches no constant, and the !! throws
                            // if a null string is read.
                            add(ProductVerticalBadges.valueOf(parcel.readString()!!))
                        }
                    }
                }
            val horizontalBadges: List<ProductHorizontalBadges>? =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<ProductHorizontalBadges>(size).apply {
                        repeat(size) {
                            add(ProductHorizontalBadges.valueOf(parcel.readString()!!))
                        }
                    }
                }
            val everyoneBadge =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    EveryonePromotionBadge.CREATOR.createFromParcel(parcel)
                }
            return PromotionBadges(verticalBadges, horizontalBadges, everyoneBadge)
        }

        override fun newArray(size: Int): Array<PromotionBadges?> {
            return arrayOfNulls(size)
        }
    }
}

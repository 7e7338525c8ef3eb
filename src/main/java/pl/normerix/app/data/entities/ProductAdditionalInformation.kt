/*
 * Holds a list of key and optional value pairs and turns the pairs that have a value into a styled
 * text block, one line per pair. displayForm resolves each key through the context, while isEmpty
 * and the parcel methods read the same list. The parcel form is a count followed by each pair
 * written as a Serializable, and CREATOR reads it back in that same order.
 */
package pl.normerix.app.data.entities

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.ui.extensions.getStringByName
import spans.SpannableBuilder
import spans.TextStyles

data class ProductAdditionalInformation(
    val additionalInformation: List<Pair<String, String?>>,
) : Parcelable {

    fun displayForm(context: Context): SpannableBuilder {
        val builder = SpannableBuilder()
        // Pairs with a null value are dropped, so they produce no line at all, not even their
        // label.
        val filteredInfo = additionalInformation.filter { it.second != null }
        for (item in filteredInfo) {
            val prefix = context.getStringByName(item.first)
            builder
                .append(prefix)
                .append(" ")
                .append(item.second)
                .append("\n")
                .applyStyle(prefix, TextStyles.bold())
        }
        return builder
    }

    val isEmpty: Boolean
        get() = additionalInformation.all { it.second == null }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductAdditionalInformation> = object : Parcelable.Creator<ProductAdditionalInformation> {
            override fun createFromParcel(parcel: Parcel): ProductAdditionalInformation {
                val size = parcel.readInt()
                val infoList = ArrayList<Pair<String, String?>>(size)
                repeat(size) {
                    infoList.add(parcel.readSerializable() as Pair<String, String?>)
                }
                return ProductAdditionalInformation(infoList)
            }

            override fun newArray(size: Int): Array<ProductAdditionalInformation?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(additionalInformation.size)
        additionalInformation.forEach {
            parcel.writeSerializable(it)
        }
    }
}

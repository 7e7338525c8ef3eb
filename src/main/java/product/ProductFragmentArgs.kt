/*
 * Holds the product screen's arguments and converts them to and from a Bundle under fixed string
 * keys. toBundle writes every field. For the object fields it picks putParcelable or
 * putSerializable by checking at runtime which interface their class implements. fromBundle reads
 * the fields back. It treats product, productId and deepLink as optional, giving null when the key
 * is absent. It treats itemListId, itemListName and contentGroup as required keys and throws
 * IllegalArgumentException when one is missing, though the stored value may still be null.
 */
package product

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.presentation.deeplink.ProductDeepLink

/**
 * contentGroup is an Array, so the generated equals and hashCode compare it by identity, not by
 * contents.
 */
data class ProductFragmentArgs(
  val itemListId: String?,
  val itemListName: String?,
  val contentGroup: Array<String?>?,
  val product: ProductDetails? = null,
  val productId: String? = null,
  val deepLink: ProductDeepLink? = null) : NavArgs {
  
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // If ProductDetails implemented neither interface, no "product" entry would be written at all.
    if (Parcelable::class.java.isAssignableFrom(ProductDetails::class.java)) {
      result.putParcelable("product", this.product as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ProductDetails::class.java)) {
      result.putSerializable("product", this.product as Serializable?)
    }
    result.putString("productId", this.productId)
    if (Parcelable::class.java.isAssignableFrom(ProductDeepLink::class.java)) {
      result.putParcelable("deepLink", this.deepLink as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ProductDeepLink::class.java)) {
      result.putSerializable("deepLink", this.deepLink as Serializable?)
    }
    result.putString("itemListId", this.itemListId)
    result.putString("itemListName", this.itemListName)
    result.putStringArray("contentGroup", this.contentGroup)
    return result
  }
  
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProductFragmentArgs {
      // The class loader is set before any read so the bundle can unparcel the app's
      // ProductDetails and ProductDeepLink classes.
      bundle.classLoader = ProductFragmentArgs::class.java.classLoader
      val product : ProductDetails?
      if (bundle.containsKey("product")) {
        if (!Parcelable::class.java.isAssignableFrom(ProductDetails::class.java) &&
            !Serializable::class.java.isAssignableFrom(ProductDetails::class.java)) {
          throw UnsupportedOperationException(ProductDetails::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null yields null here, the same as an absent key.
        product = bundle.get("product") as ProductDetails?
      } else {
        product = null
      }
      val productId : String?
      if (bundle.containsKey("productId")) {
        productId = bundle.getString("productId")
      } else {
        productId = null
      }
      val deepLink : ProductDeepLink?
      if (bundle.containsKey("deepLink")) {
        if (!Parcelable::class.java.isAssignableFrom(ProductDeepLink::class.java) &&
            !Serializable::class.java.isAssignableFrom(ProductDeepLink::class.java)) {
          throw UnsupportedOperationException(ProductDeepLink::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        deepLink = bundle.get("deepLink") as ProductDeepLink?
      } else {
        deepLink = null
      }
      // Only the key's presence is enforced; a stored null string passes, so itemListId may still
      // be null.
      if (!bundle.containsKey("itemListId")) {
        throw IllegalArgumentException("Required argument \"itemListId\" is missing and does not have an android:defaultValue")
      }
      val itemListId : String?
      itemListId = bundle.getString("itemListId")
      if (!bundle.containsKey("itemListName")) {
        throw IllegalArgumentException("Required argument \"itemListName\" is missing and does not have an android:defaultValue")
      }
      val itemListName : String?
      itemListName = bundle.getString("itemListName")
      if (!bundle.containsKey("contentGroup")) {
        throw IllegalArgumentException("Required argument \"contentGroup\" is missing and does not have an android:defaultValue")
      }
      val contentGroup : Array<String?>?
      contentGroup = bundle.getStringArray("contentGroup")
      // Argument order follows the constructor: required fields first, then the optional ones.
      return ProductFragmentArgs(itemListId, itemListName, contentGroup, product, productId,
          deepLink)
    }
  }
}

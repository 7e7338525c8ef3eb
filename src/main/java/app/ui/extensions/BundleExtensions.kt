/*
 * Puts a value of any supported type into a Bundle by matching its runtime type to the typed put
 * method, and throws for any other type.
 */
package app.ui.extensions

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

fun Bundle.putValue(key: String, value: Any?) {
    // Order matters: String is checked before CharSequence, so strings are cut to 100 characters,
    // and Bundle is checked before Parcelable. A null value matches no branch and throws
    // IllegalStateException.
    return when (value) {
        is Boolean -> putBoolean(key, value)
        is String -> putString(key, value.take(100))
        is Int -> putInt(key, value)
        is Short -> putShort(key, value)
        is Long -> putLong(key, value)
        is Byte -> putByte(key, value)
        is ByteArray -> putByteArray(key, value)
        is Char -> putChar(key, value)
        is CharArray -> putCharArray(key, value)
        is CharSequence -> putCharSequence(key, value)
        is Float -> putFloat(key, value)
        is Bundle -> putBundle(key, value)
        is Parcelable -> putParcelable(key, value)
        is Serializable -> putSerializable(key, value)
        else -> error("Type of property $key is not supported")
    }
}

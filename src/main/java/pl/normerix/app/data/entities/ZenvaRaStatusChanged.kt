/*
 * Three kinds of status change, made Parcelable through Parcelize.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ZenvaRaStatusChanged : Parcelable {

    ACTIVATION,
    EXTENSION,
    EXPIRATION;
}

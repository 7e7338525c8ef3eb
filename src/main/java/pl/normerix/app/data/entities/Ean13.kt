package pl.normerix.app.data.entities

/** An EAN-13 code has 13 characters; only the length is checked. */
fun String.isEan13LengthValid(): Boolean = length == 13

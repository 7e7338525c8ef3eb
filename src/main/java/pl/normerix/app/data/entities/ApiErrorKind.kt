/*
 * Classifies errors into three kinds, each carrying a string tag.
 */
package pl.normerix.app.data.entities

/**
 * The private constructor keeps the three nested classes as the only kinds, and each passes its
 * tag up as errorTag.
 */
public sealed class ApiErrorKind private constructor(public val errorTag: String) {
    public data class HTTP(val tag: String) : ApiErrorKind(tag)
    public data class NETWORK(val tag: String) : ApiErrorKind(tag)
    public data class DEFAULT(val tag: String) : ApiErrorKind(tag)
}

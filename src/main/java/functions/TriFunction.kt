package functions

/** A callback of three arguments, called as a function. */
typealias TriFunction<A, B, C, R> = (A, B, C) -> R

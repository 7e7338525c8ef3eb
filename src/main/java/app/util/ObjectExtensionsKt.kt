/*
 * Extensions that wrap a receiver's runtime class or label it with its hash code.
 */
package app.util

import app.labels.nameOf
import app.value.KClassHolder

fun Any.toKClass(): KClassHolder = KClassHolder(javaClass.kotlin)

fun Any.describeIdentity(): String = "${javaClass.kotlin.nameOf()}@${hashCode()}"

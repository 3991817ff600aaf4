@file:JvmName("CheckNullObjectKt")

package app.text

/** The Kotlin form of [ConcatUtilKt.checkNullObject], on the receiver. */
fun Any?.checkNullObject() = ConcatUtilKt.checkNullObject(this)

package functions

/** A one-argument callback that Java code takes and Kotlin callers pass as a lambda. */
fun interface Callback2<T> {
    fun invoke(value: T)
}

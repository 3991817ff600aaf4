/*
 * Immutable event that carries whether the user is now logged in.
 */
package android.talk.ai.data.event

data class UserLoginChangeEvent(val hasLogin: Boolean)

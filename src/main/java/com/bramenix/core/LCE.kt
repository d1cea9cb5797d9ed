/*
 * Sealed loading/content/error wrapper whose subclasses pass their own packet up to the shared
 * packet property; only Content requires a packet.
 */
package com.bramenix.core

sealed class LCE<out T>(open val packet: T? = null) {

    data class Loading<T>(private val loadingPacket: T? = null, val showProgress: Boolean = true) : LCE<T>(loadingPacket)

    data class Content<T>(private val contentPacket: T) : LCE<T>(contentPacket)

    data class Error<T>(private val errorPacket: T? = null, val throwable: Throwable? = null) : LCE<T>(errorPacket)

}

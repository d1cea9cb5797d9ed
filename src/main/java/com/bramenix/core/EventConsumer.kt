/*
 * Rx Consumer of events that also offers processInputs for handling an event directly.
 */
package com.bramenix.core

import io.reactivex.rxjava3.functions.Consumer

interface EventConsumer<EVENT : Any> : Consumer<EVENT> {
    fun processInputs(event: EVENT)
}

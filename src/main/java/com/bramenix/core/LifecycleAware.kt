/*
 * Qualifier annotation, retained at runtime, for telling apart injected bindings of the same type.
 */
package com.bramenix.core

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class LifecycleAware

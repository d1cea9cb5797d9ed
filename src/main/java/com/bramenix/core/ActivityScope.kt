/*
 * Dagger scope annotation: a binding marked with it is created once per component carrying the
 * scope.
 */
package com.bramenix.core

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class ActivityScope

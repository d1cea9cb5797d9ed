/*
 * Qualifier that keeps activity-graph bindings apart from same-typed application bindings.
 */
package com.bramenix.core

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class ActivityQualifier

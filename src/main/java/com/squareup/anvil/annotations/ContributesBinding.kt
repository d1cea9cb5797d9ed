package com.squareup.anvil.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlin.reflect.KClass

/**
 * Marks a class to be bound (via @Binds) to a type in the given scope.
 */
@SuppressWarnings("ALL")
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ContributesBinding(

    /**
     * The type to bind to; Unit means none was given.
     */
    val boundType: KClass<*> = Unit::class,

    /**
     * The scope in which to include this binding.
     */
    val scope: KClass<*>,

    /**
     * For consumers that need to replace a binding explicitly.
     */
    val replaces: Array<KClass<*>> = []
)

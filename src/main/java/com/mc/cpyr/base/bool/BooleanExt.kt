/*
 * Otherwise, typed Nothing, fits every BooleanExt<T>; WithData carries the held branch's value.
 */
package com.mc.cpyr.base.bool

/** The result of a branch taken on a condition: WithData when it held, Otherwise when not. */
sealed class BooleanExt<out T>

object Otherwise : BooleanExt<Nothing>()

class WithData<T>(val data: T) : BooleanExt<T>()

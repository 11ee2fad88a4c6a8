/*
 * Wraps a millisecond count as a TimeUnit whose value equals that count, and routes every
 * constructor and factory through the validated primary constructor.
 */
package com.solvetor.utils.time

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class Millis(override val millis: Long) : TimeUnit {

    init {
        if (!isValid(millis)) throw IllegalArgumentException("$value is not valid!")
    }

    constructor(unit: TimeUnit): this(unit.millis)
    constructor(str: String): this(str.toLong())
    constructor(number: Number): this(number.toLong())
    constructor(): this(0)

    override val value: Long
        get() = millis

    override fun newInstance(value: Long): TimeUnit {
        // Here value and millis are the same unit, so both factories build identically.
        return Millis(value)
    }

    override fun newInstanceMillis(millis: Long): TimeUnit {
        return Millis(millis)
    }

    override fun toString(): String {
        return string
    }
}

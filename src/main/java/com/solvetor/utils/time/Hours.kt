/*
 * Stores hours as milliseconds checked by isValid; hour counts enter as 60-minute multiples, and
 * value truncates back to whole hours.
 */
package com.solvetor.utils.time

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class Hours private constructor(override val millis: Long) : TimeUnit {

    init {
        if (!isValid(millis)) throw IllegalArgumentException("$value is not valid!")
    }

    constructor(unit: TimeUnit): this(unit.millis)

    constructor(number: Number) : this((60.Minutes * number).millis)

    // Parsed as a number of hours, not millis
    constructor(str: String): this(str.toLong() as Number)

    constructor(): this(0)

    override val value: Long
        get() = toMinutes().value / 60

    override fun newInstance(value: Long): TimeUnit {
        return Hours((60.Minutes * value).millis)
    }

    override fun newInstanceMillis(millis: Long): TimeUnit {
        return Hours(millis)
    }

    override fun toString(): String {
        return string
    }
}

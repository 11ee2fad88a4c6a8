/*
 * Stores days as milliseconds checked by isValid; day counts enter as 24-hour multiples, and value
 * truncates back to whole days.
 */
package com.solvetor.utils.time

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class Days private constructor(override val millis: Long) : TimeUnit {

    init {
        if (!isValid(millis)) throw IllegalArgumentException("$value is not valid!")
    }

    constructor(unit: TimeUnit): this(unit.millis)

    constructor(number: Number) : this((24.Hours * number).millis)

    // Parsed as a number of days, not millis
    constructor(str: String): this(str.toLong() as Number)

    constructor(): this(0)

    override val value: Long
        get() = toHours().value / 24

    override fun newInstance(value: Long): TimeUnit {
        return Days((24.Hours * value).millis)
    }

    override fun newInstanceMillis(millis: Long): TimeUnit {
        return Days(millis)
    }

    override fun toString(): String {
        return string
    }
}

/*
 * Stores a duration as milliseconds and reports it as whole seconds; numeric and string input are
 * multiplied by Millis(1000L), while TimeUnit copies and newInstanceMillis keep the milliseconds
 * unchanged.
 */
package com.solvetor.utils.time

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
value class Seconds private constructor(
    override val millis: Long,
) : TimeUnit {

    constructor(unit: TimeUnit) : this(unit.millis)

    constructor(number: Number) : this((Millis(1000L) * number).millis)

    // Cast to Number so the Number constructor is used instead of the private millis one
    constructor(str: String) : this(str.toLong() as Number)
    constructor() : this(0L)

    /**
     * Long division truncates, so 1999 millis reads as 1 second.
     */
    override val value: Long
        get() = millis / 1000L

    /**
     * Takes seconds, unlike newInstanceMillis, which takes raw milliseconds.
     */
    override fun newInstance(value: Long): TimeUnit {
        return Seconds((Millis(1000L) * value).millis)
    }

    override fun newInstanceMillis(millis: Long): TimeUnit {
        return Seconds(millis)
    }

    override fun toString(): String {
        return string
    }
}

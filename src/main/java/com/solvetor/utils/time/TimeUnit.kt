package com.solvetor.utils.time

interface TimeUnit {

    /**
     * Every unit stores millis, and its count is derived from them when read.
     */
    val millis: Long

    // The count of this unit
    val value: Long

    // What toString prints: the value as text
    val string: String
        get() = value.toString()

    // A negative count of millis is not valid
    fun isValid(millis: Long): Boolean = millis >= 0

    // A unit of the same kind, from a count of that unit
    fun newInstance(value: Long): TimeUnit

    // A unit of the same kind, from a count of millis
    fun newInstanceMillis(millis: Long): TimeUnit

    // The same unit, its millis times the number, a fraction kept: Hours(1.5) is 90 minutes
    operator fun times(number: Number): TimeUnit = newInstanceMillis((millis * number.toDouble()).toLong())

    /**
     * Conversions keep the millis, and the target's value truncates, so
     * Minutes("90").toHours().value is 1.
     */
    fun toSeconds(): Seconds = Seconds(this)

    fun toMinutes(): Minutes = Minutes(this)

    fun toHours(): Hours = Hours(this)
}

/**
 * Goes through the Number constructor: 24.Hours is 24 hours, not 24 millis.
 */
val Int.Hours: Hours
    get() = Hours(this)

val Int.Minutes: Minutes
    get() = Minutes(this)

/*
 * Keeps milliseconds but exposes minutes: public constructors and newInstance convert minutes
 * through Seconds, while newInstanceMillis takes raw milliseconds.
 */
package com.solvetor.utils.time

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class Minutes private constructor(override val millis: Long) : TimeUnit {

    constructor(unit: TimeUnit): this(unit.millis)
    /**
     * The cast picks the Number overload, so the text means minutes.
     */
    constructor(str: String): this(str.toLong() as Number)
    constructor(number: Number): this(Seconds(60L).times(number).millis)
    constructor(): this(0)

    /**
     * Integer division keeps whole minutes only, so 90 seconds gives 1.
     */
    override val value: Long
        get() = toSeconds().value.div(60)

    override fun newInstance(value: Long): TimeUnit {
        return Minutes(Seconds(60L).times(value).millis)
    }

    override fun newInstanceMillis(millis: Long): TimeUnit {
        return Minutes(millis)
    }

    override fun toString(): String {
        return string
    }
}

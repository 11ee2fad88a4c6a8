package com.solvetor.utils.time

@JvmInline
value class Days private constructor(override val millis: Long): TimeUnit {

    init {
        if (!isValid(millis)) throw IllegalArgumentException("$value is not valid!")
    }

    constructor(unit: TimeUnit): this(unit.millis)

    constructor(number: Number): this((Hours(24L) * number).millis)

    // Parsed as a number of days, not millis
    constructor(str: String): this(str.toLong() as Number)

    constructor(): this(0L)

    override val value: Long
        get() = this.toHours().value / 24L

    override fun newInstance(millis: Long): Days {
        return Days(millis)
    }

    override fun toString(): String {
        return string
    }
}

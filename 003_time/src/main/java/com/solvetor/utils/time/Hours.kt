package com.solvetor.utils.time

@JvmInline
value class Hours private constructor(override val millis: Long): TimeUnit {

    init {
        if (!isValid(millis)) throw IllegalArgumentException("$value is not valid!")
    }

    constructor(unit: TimeUnit): this(unit.millis)

    constructor(number: Number): this((Minutes(60L) * number).millis)

    // Parsed as a number of hours, not millis
    constructor(str: String): this(str.toLong() as Number)

    constructor(): this(0L)

    override val value: Long
        get() = this.toMinutes().value / 60L

    override fun newInstance(millis: Long): Hours {
        return Hours(millis)
    }

    override fun toString(): String {
        return string
    }
}

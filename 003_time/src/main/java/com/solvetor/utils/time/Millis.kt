package com.solvetor.utils.time

@JvmInline
value class Millis(override val millis: Long) : TimeUnit {

    init {
        if (!isValid(millis)) throw IllegalArgumentException("$value is not valid!")
    }

    constructor(unit: TimeUnit): this(unit.millis)

    constructor(number: Number): this(number.toLong())

    constructor(str: String): this(str.toLong())

    constructor(): this(0L)

    override val value: Long
        get() = millis


    override fun newInstance(millis: Long): Millis {
        return Millis(millis)
    }

    override fun toString(): String {
        return string
    }
}

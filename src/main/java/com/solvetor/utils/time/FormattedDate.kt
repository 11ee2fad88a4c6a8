/*
 * Wraps a date string for serialization; empty() and isEmpty() create and test the no-date case.
 */
package com.solvetor.utils.time

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class FormattedDate(val value: String) {

    companion object {
        fun empty() = FormattedDate("")
    }

}

fun FormattedDate.isEmpty(): Boolean = value.isEmpty()

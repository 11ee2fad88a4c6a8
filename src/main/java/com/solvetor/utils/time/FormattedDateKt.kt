@file:JvmName("FormattedDateKt")

package com.solvetor.utils.time

fun FormattedDate.isEmpty(): Boolean = value.isEmpty()

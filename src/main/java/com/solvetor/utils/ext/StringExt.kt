/*
 * True only when the string is neither null nor empty.
 */
package com.solvetor.utils.ext

fun isNotNullAndEmpty(str: String?): Boolean = !str.isNullOrEmpty()

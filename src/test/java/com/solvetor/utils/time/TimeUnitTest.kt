/*
 * Checks building time units from numbers, strings and other units, converting between units, and
 * multiplying while keeping the unit type. It also checks that negative counts are refused,
 * including when decoding JSON, and that units and dates round-trip through JSON.
 */
package com.solvetor.utils.time

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class TimeUnitTest {

    @Test
    fun unitsFromNumbersStringsAndUnitsConvert() {
        assertEquals(48L, Days(2).toHours().value)
        assertEquals(90L, Minutes("90").value)
        assertEquals(24L, Hours(Days(1)).value)
        // The fraction survives: 1.5 hours convert to 90 minutes.
        assertEquals(90L, Hours(1.5).toMinutes().value)
        assertEquals(60L, Seconds(60L).value)

        // times returns the same unit type, so Days(1) * 7 is a Days with value 7, printed as "7".
        val week = Days(1) * 7
        assertTrue(week is Days)
        assertEquals("7", week.toString())
        assertEquals("120", (Seconds(60L) * 2).toString())
    }

    @Test
    fun negativeCountIsRefused() {
        assertThrows(IllegalArgumentException::class.java) { Days(-1) }
        assertThrows(IllegalArgumentException::class.java) { Hours("-1") }
        assertThrows(IllegalArgumentException::class.java) { Millis(-1L) }
        // Decoding applies the same check, so a negative count in JSON fails with an "is not
        // valid!" message.
        val decoded = assertThrows(IllegalArgumentException::class.java) { Json.decodeFromString<Days>("-1") }
        assertTrue(decoded.message!!.endsWith("is not valid!"))
    }

    @Test
    fun unitsAndDatesGoThroughJson() {
        val hours = Hours(3)
        assertEquals(hours, Json.decodeFromString<Hours>(Json.encodeToString(hours)))
        val date = FormattedDate("2026-12-11")
        assertEquals(date, Json.decodeFromString<FormattedDate>(Json.encodeToString(date)))
    }

    @Test
    fun emptyFormattedDateIsEmpty() {
        // empty() gives a date that reports isEmpty, and a real date does not.
        assertTrue(FormattedDate.empty().isEmpty())
        assertFalse(FormattedDate("2026-12-11").isEmpty())
    }
}

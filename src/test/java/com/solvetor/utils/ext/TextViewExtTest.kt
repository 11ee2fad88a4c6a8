/*
 * Checks that setTextSilently changes a TextView's text without notifying the given watcher, and
 * that the watcher stays registered so ordinary changes still reach it.
 */
package com.solvetor.utils.ext

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TextViewExtTest {

    @Test
    fun setTextSilentlySkipsTheWatcherOnlyForItsOwnText() {
        // Records each text the watcher sees after a change.
        val changes = mutableListOf<String>()
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                changes += s.toString()
            }
        }
        val view = TextView(RuntimeEnvironment.getApplication())
        view.addTextChangedListener(watcher)

        view.setTextSilently("silent", watcher)
        assertEquals("silent", view.text.toString())
        // The silent write must leave no entry at all.
        assertEquals(emptyList<String>(), changes)

        // A plain assignment shows the watcher is still registered after the silent write.
        view.text = "heard"
        assertEquals(listOf("heard"), changes)
    }
}

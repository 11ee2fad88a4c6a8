/*
 * Sets a TextView's text without notifying the given TextWatcher.
 */
package com.solvetor.utils.ext

import android.text.TextWatcher
import android.widget.TextView

fun TextView.setTextSilently(text: String, textWatcher: TextWatcher) {
    // Otherwise setText would fire this watcher's callbacks.
    removeTextChangedListener(textWatcher)
    setText(text)
    addTextChangedListener(textWatcher)
}

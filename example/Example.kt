/*
 * Demonstrates three helpers and prints each result: silent text setting on a TextView, writing
 * and reading notes through a FirebaseCollection with logging on, and time-unit conversion,
 * arithmetic and JSON encoding. It runs under Robolectric, so Android views and logging work off
 * device.
 */
package com.solvetor.utils.example

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.google.firebase.firestore.FirebaseFirestore
import com.solvetor.utils.ext.setTextSilently
import com.solvetor.utils.firestore.FirebaseCollection
import com.solvetor.utils.firestore.IFirestoreInstance
import com.solvetor.utils.time.Days
import com.solvetor.utils.time.Hours
import com.solvetor.utils.time.Minutes
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * Default values give Note a no-argument constructor, which the document mapping needs to read it
 * back.
 */
class Note(var text: String = "", override var documentPath: String? = null) : IFirestoreInstance

// Runs under Robolectric with: mvn -q -Pexample test
@RunWith(RobolectricTestRunner::class)
class Example {

    @Test
    fun run() = runBlocking {
        // Sends Log output to stdout, so the lines logged once isLog is on are printed with the
        // rest.
        ShadowLog.stream = System.out

        val view = TextView(RuntimeEnvironment.getApplication())
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = println("watcher saw: $s")
        }
        view.addTextChangedListener(watcher)
        // The watcher is skipped for this text only, so "watcher saw" is not printed for it.
        view.setTextSilently("set silently", watcher)
        println("TextView text: ${view.text}")

        val notes = FirebaseCollection<Note>(FirebaseFirestore.getInstance().collection("notes"))
        notes.isLog = true
        notes.add(Note("first note"), "first")
        // A null path makes the collection generate a document id, which reads back as
        // documentPath.
        notes.add(Note("second note"), null)
        notes.get<Note>().forEach { println("note ${it.documentPath}: ${it.text}") }
        println("first: ${notes.get<Note>("first")?.text}")

        val days = Days(2)
        println("$days days = ${days.toHours()} hours = ${days.toMinutes()} minutes")
        // Hours(1.5) keeps its fraction as 90 minutes, and Minutes("90") * 2 gives 180 minutes.
        println("Hours(1.5) = ${Hours(1.5).toMinutes()} minutes; Minutes(\"90\") * 2 = ${Minutes("90") * 2} minutes")
        println("JSON: ${Json.encodeToString(days)}, ${Json.encodeToString(Hours(3))}, ${Json.encodeToString(Minutes(45))}")
    }
}

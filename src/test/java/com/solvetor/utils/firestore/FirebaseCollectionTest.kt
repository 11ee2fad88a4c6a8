/*
 * Exercises FirebaseCollection against the shared FirebaseFirestore instance. The tests cover
 * adding by path, by generated id and as a list, and reading one, several or all documents. They
 * also cover merging versus replacing updates, response logging, and how missing documents and
 * wrong types fail. Each test uses its own collection path because getInstance returns the same
 * Firestore for every test.
 */
package com.solvetor.utils.firestore

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

class Note(var text: String = "", override var documentPath: String? = null) : IFirestoreInstance

class Profile(var name: String = "", var age: Int = 0, override var documentPath: String? = null) : IFirestoreInstance

/**
 * Its text is an Int, so reading a Note's string text as Count fails.
 */
class Count(var text: Int = 0, override var documentPath: String? = null) : IFirestoreInstance

/**
 * Holds only Profile's name field, to write over profile documents.
 */
class Name(var name: String = "", override var documentPath: String? = null) : IFirestoreInstance

@RunWith(RobolectricTestRunner::class)
class FirebaseCollectionTest {

    private fun <T : IFirestoreInstance> collection(path: String) =
        FirebaseCollection<T>(FirebaseFirestore.getInstance().collection(path))

    @Test
    fun addsByPathAndByNewIdAndReadsBack() = runBlocking {
        val notes = collection<Note>("added")
        notes.add(Note("by path"), "first")
        notes.add(Note("new id"), null)

        var one: List<Note> = emptyList()
        // The assertions just after this rely on the callback having run before getAsync returns.
        notes.getAsync<Note>("first", onSuccess = { one = it }, onError = { throw it })
        assertEquals(listOf("first"), one.map { it.documentPath })
        assertEquals("by path", one.single().text)

        var all: List<Note> = emptyList()
        notes.getAsync<Note>(onSuccess = { all = it }, onError = { throw it })
        val read = notes.get<Note>()
        assertEquals(listOf("by path", "new id"), read.map { it.text })
        assertEquals(all.map { it.documentPath }, read.map { it.documentPath })
        // The note added with a null path got a non-empty generated id.
        assertTrue(read[1].documentPath!!.isNotEmpty())
    }

    @Test
    fun addsAListAndReadsItBackByPaths() = runBlocking {
        val notes = collection<Note>("list")
        notes.add(listOf(Note("a", "a"), Note("b", "b")))
        // Results follow the order of the paths asked for, not the order of adding.
        assertEquals(listOf("b", "a"), notes.get<Note>(listOf("b", "a")).map { it.text })
    }

    @Test
    fun updateMergesWithMergerAndReplacesWithout() = runBlocking {
        val profiles = collection<Profile>("profiles")
        profiles.add(listOf(Profile("Ann", 30, "merged"), Profile("Bob", 40, "replaced")))
        val names = collection<Name>("profiles")
        val failures = mutableListOf<Throwable>()

        // With merge, only name is written, so Ann's age stays 30.
        names.merger = SetOptions.merge()
        names.update(Name("Anna"), "merged", onSuccess = {}, onError = { _, e -> failures += e })
        // Without a merger, the whole document is replaced, so Bob's age is absent and reads back
        // as the default 0.
        names.merger = null
        names.update(Name("Bobby"), "replaced", onSuccess = {}, onError = { _, e -> failures += e })

        assertEquals(emptyList<Throwable>(), failures)
        val merged = profiles.get<Profile>("merged")!!
        assertEquals("Anna" to 30, merged.name to merged.age)
        val replaced = profiles.get<Profile>("replaced")!!
        assertEquals("Bobby" to 0, replaced.name to replaced.age)
    }

    @Test
    fun logsResponsesWhenIsLogIsOn() = runBlocking {
        val notes = collection<Note>("logged")
        notes.add(Note("quiet"), "quiet")
        // Only calls made after isLog is set are logged, so "quiet" leaves no line.
        notes.isLog = true
        notes.add(Note("loud"), "loud")
        notes.get<Note>("loud")

        val logged = ShadowLog.getLogsForTag("FirebaseCollection").map { it.msg }
        // The add logs the document id, and the get logs the stored fields, where documentPath is
        // null because Note("loud") was written without one.
        assertEquals(listOf("response = loud", "response = {text=loud, documentPath=null}"), logged)
    }

    @Test
    fun missingDocumentIsNullAndAFailedReadLeavesTheCollectionWorking() = runBlocking {
        val notes = collection<Note>("missing")
        var error: Throwable? = null
        // getAsync on a missing document reports a KotlinNullPointerException through onError,
        // while get returns null and a list read skips the missing path.
        notes.getAsync<Note>("nothing", onSuccess = {}, onError = { error = it })
        assertTrue(error is KotlinNullPointerException)
        notes.add(listOf(Note("later", "later")))
        assertNull(notes.get<Note>("nothing"))
        assertEquals(listOf("later"), notes.get<Note>(listOf("nothing", "later")).map { it.text })

        // Reading with a mismatched type throws, yet the same collection still serves the next
        // read.
        assertThrows(IllegalArgumentException::class.java) { runBlocking { notes.get<Count>(listOf("later")) } }
        assertEquals(listOf("later"), notes.get<Note>(listOf("later")).map { it.text })
    }
}

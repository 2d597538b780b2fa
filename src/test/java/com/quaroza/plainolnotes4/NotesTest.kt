/*
 * Robolectric tests that run MainActivity and EditorActivity against the real Room database. They
 * act through the options menu, the list rows and the editor's Back handling, and check the text
 * of the rendered rows. Every action is followed by idle, so that background database work and
 * LiveData posts reach the views before the test asserts.
 */
package com.quaroza.plainolnotes4

import android.app.Activity
import android.os.Looper.getMainLooper
import android.view.ViewGroup
import android.widget.*
import androidx.core.view.children
import com.quaroza.plainolnotes4.db.AppDatabase
import com.quaroza.plainolnotes4.util.SampleDataProvider
import kotlin.concurrent.thread
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotesTest {
    private lateinit var main: MainActivity
    private val notes = SampleDataProvider.getNotes().map { it.text }

    // As on a new install: the database outlives a test.
    @Before fun start() {
        // clearAllTables runs on a separate thread that the test joins, because Room rejects it on
        // the main thread.
        thread { AppDatabase.getInstance(RuntimeEnvironment.getApplication())!!.clearAllTables() }.join()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    /**
     * Forty rounds of a 20 ms sleep followed by a drain of the main looper, about 800 ms in all,
     * give pending results time to arrive.
     */
    private fun idle() = repeat(40) { Thread.sleep(20); shadowOf(getMainLooper()).idle() }
    /**
     * Returns the activity's single content view: the RecyclerView for main, the EditText for the
     * editor.
     */
    private fun view(a: Activity) = a.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
    private fun rows() = (view(main) as ViewGroup).children.toList()
    private fun texts() = rows().map { it.findViewById<TextView>(R.id.noteText)!!.text.toString() }
    private fun menu(id: Int) = shadowOf(main).clickMenuItem(id).also { idle() }

    private fun edit(shown: String, typed: String) {
        // Builds the editor from the Intent that main started last, so noteId comes from the
        // clicked row or from menu item 1.
        val editor = Robolectric.buildActivity(EditorActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        (view(editor) as EditText).run { assertEquals(shown, text.toString()); setText(typed) }
        // Back runs the editor's callback, which saves the text and then finishes.
        editor.onBackPressedDispatcher.onBackPressed()
        assertTrue(editor.isFinishing)
        idle()
    }

    @Test fun listJobs() {
        assertTrue(texts().isEmpty())
        menu(2)
        assertEquals(notes, texts())
        val fab = rows()[1].findViewById<ImageButton>(R.id.fab)!!
        // Clicking the second row's fab toggles its selection. The icon switches to ic_check and
        // item 4 appears, then both revert, then both return.
        for (selected in listOf(true, false, true)) {
            fab.performClick(); idle()
            assertEquals(if (selected) R.drawable.ic_check else R.drawable.ic_note, shadowOf(fab.drawable).createdFromResId)
            assertEquals(selected, shadowOf(main).optionsMenu.findItem(4) != null)
        }
        menu(4)
        // Only the selected second sample note is deleted.
        assertEquals(notes - notes[1], texts())
        menu(3)
        assertTrue(texts().isEmpty())
    }

    @Test fun editorJobs() {
        menu(2)
        rows()[0].performClick()
        edit(notes[0], "  Changed  ")
        rows()[2].performClick()
        edit(notes[2], "")
        menu(1)
        edit("", "New")
        menu(1)
        edit("", " ")
        // Saved text is trimmed, and notes saved empty or blank disappear. The third sample and
        // the blank new note are therefore gone, while "New" is kept.
        assertEquals(listOf("Changed", notes[1], "New"), texts())
    }
}

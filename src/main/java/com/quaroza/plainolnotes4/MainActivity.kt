/*
 * Shows all notes in a RecyclerView and runs the note actions from an options menu. Each emission
 * of the ListViewModel's list builds a fresh NotesListAdapter, with this activity as its click and
 * selection listener. It then rebuilds the menu so that the delete-selected item follows that
 * adapter's selection.
 */
package com.quaroza.plainolnotes4

import android.content.Intent
import android.os.Bundle
import android.view.*
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.*
import com.quaroza.plainolnotes4.ui.list.*

class MainActivity : ComponentActivity(), NotesListAdapter.ListItemListener {
    private val viewModel by lazy { ViewModelProvider(this)[ListViewModel::class.java] }
    private var adapter: NotesListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(context) }
        setContentView(list)
        viewModel.notesList?.observe(this) {
            adapter = NotesListAdapter(it).apply { setItemListener(this@MainActivity) }
            list.adapter = adapter
            // Rebuilding the menu here keeps item 4 in step with the adapter that was just
            // created.
            invalidateOptionsMenu()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, 1, 0, "New note")
        menu.add(0, 2, 0, "Add sample data")
        menu.add(0, 3, 0, "Delete all")
        // Item 4 is added only when an adapter exists and has at least one selected note. A null
        // adapter gives null, which isNullOrEmpty treats as empty.
        if (!adapter?.selectedNotes.isNullOrEmpty()) menu.add(0, 4, 0, "Delete selected")
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Opens the editor with id 0, which matches no stored note because Room's generated
            // ids start at 1.
            1 -> onItemClick(0)
            2 -> viewModel.insertSampleNotes()
            3 -> viewModel.deleteAllNotes()
            // Item 4 is shown only when the adapter is non-null, so the !! relies on that menu
            // rule.
            4 -> viewModel.deleteSelectedNotes(adapter!!.selectedNotes)
        }
        return true
    }

    override fun onItemClick(noteId: Int) = startActivity(Intent(this, EditorActivity::class.java).putExtra("noteId", noteId))

    // Any change in selection rebuilds the menu, so item 4 appears or disappears.
    override fun onItemSelectionChanged() = invalidateOptionsMenu()
}

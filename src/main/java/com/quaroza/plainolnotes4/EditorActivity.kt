/*
 * Edits one note in a bare EditText. The note whose id arrives in the intent is loaded through
 * EditorViewModel and shown when its LiveData emits, and the typed text is handed back for saving
 * when Back is pressed.
 */
package com.quaroza.plainolnotes4

import android.os.Bundle
import android.widget.EditText
import androidx.activity.*
import androidx.lifecycle.ViewModelProvider
import com.quaroza.plainolnotes4.ui.editor.EditorViewModel

class EditorActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val field = EditText(this)
        setContentView(field)
        val viewModel = ViewModelProvider(this)[EditorViewModel::class.java]
        viewModel.currentNote.observe(this) { field.setText(it.text) }
        // A missing extra gives 0, the same id MainActivity sends for a new note.
        viewModel.getNoteById(intent.getIntExtra("noteId", 0))
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { viewModel.updateNote(field.text.toString()); finish() }
        })
    }
}

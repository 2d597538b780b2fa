/*
 * Holds the note being edited as LiveData and persists edits on an IO thread: getNoteById loads or
 * creates a note, and updateNote trims its text, then saves, deletes or skips it. updateNote does
 * nothing until currentNote has a value, so a load or createNote must come first.
 */
package com.quaroza.plainolnotes4.ui.editor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quaroza.plainolnotes4.db.AppDatabase
import com.quaroza.plainolnotes4.db.NoteEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditorViewModel(app: Application) : AndroidViewModel(app) {
    private val database = AppDatabase.getInstance(app)
    val currentNote = MutableLiveData<NoteEntity>()

    fun getNoteById(noteId: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Id 0 marks a new note, so a blank NoteEntity is built instead of querying the
                // database.
                val note = if (noteId != 0)
                    database?.noteDao()?.getNoteById(noteId)
                else
                    NoteEntity()

                // postValue is used because this block runs off the main thread.
                currentNote.postValue(note)
            }
        }
    }

    fun updateNote(value: String) {
        currentNote.value?.let { note ->
            note.text = value.trim()

            // A new note without text is not saved
            if (note.id == 0 && note.text.isEmpty())
                return

            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // An existing note whose text was cleared is deleted
                    if (note.text.isEmpty())
                        database?.noteDao()?.deleteNote(note)
                    else
                        database?.noteDao()?.insertNote(note)
                }
            }
        }
    }

    fun createNote() {
        // Setting value directly requires a main-thread caller.
        currentNote.value = NoteEntity()
    }
}

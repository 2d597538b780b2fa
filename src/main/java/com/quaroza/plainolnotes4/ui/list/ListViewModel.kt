/*
 * Exposes the stored notes as observable data for the list screen and runs bulk writes to the note
 * store. Each write is launched in viewModelScope and moved to the IO dispatcher, so it runs off
 * the main thread and is tied to the view model's lifetime.
 */
package com.quaroza.plainolnotes4.ui.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.quaroza.plainolnotes4.db.AppDatabase
import com.quaroza.plainolnotes4.db.NoteEntity
import com.quaroza.plainolnotes4.util.SampleDataProvider
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ListViewModel(app: Application) : AndroidViewModel(app) {
    private val db = AppDatabase.getInstance(app)
    /**
     * This is read once at construction. It is null when getInstance or noteDao returns null, and
     * in that case every write method here does nothing.
     */
    val notesList: LiveData<List<NoteEntity>>? = db?.noteDao()?.getAll()

    fun insertSampleNotes() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                db?.noteDao()?.insertAll(SampleDataProvider.getNotes())
            }
        }
    }

    fun deleteAllNotes() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                db?.noteDao()?.deleteAll()
            }
        }
    }

    fun deleteSelectedNotes(notes: ArrayList<NoteEntity>) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                db?.noteDao()?.deleteNotes(notes)
            }
        }
    }
}

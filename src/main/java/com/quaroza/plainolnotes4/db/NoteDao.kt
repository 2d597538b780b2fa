/*
 * Room queries on the notes table. getAll returns LiveData that emits again on every table change.
 * The other methods run synchronously, which Room rejects on the main thread.
 */
package com.quaroza.plainolnotes4.db

import androidx.lifecycle.LiveData
import androidx.room.*

@Dao
interface NoteDao {
    @Query("SELECT * FROM notes") fun getAll(): LiveData<List<NoteEntity>>
    @Insert fun insertAll(notes: List<NoteEntity>)
    @Query("DELETE FROM notes") fun deleteAll()
    @Delete fun deleteNotes(notes: List<NoteEntity>)
    @Query("SELECT * FROM notes WHERE id = :id") fun getNoteById(id: Int): NoteEntity?
    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insertNote(note: NoteEntity)
    @Delete fun deleteNote(note: NoteEntity)
}

/*
 * One notes row. An id of 0 lets Room assign the key on insert.
 */
package com.quaroza.plainolnotes4.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notes")
data class NoteEntity(@PrimaryKey(autoGenerate = true) val id: Int = 0, var text: String = "")

/*
 * Three fixed notes, not yet stored, each with id 0. One of them spans two lines.
 */
package com.quaroza.plainolnotes4.util

import com.quaroza.plainolnotes4.db.NoteEntity

object SampleDataProvider {
    fun getNotes() = listOf(NoteEntity(text = "A note"), NoteEntity(text = "Two\nlines"), NoteEntity(text = "Buy milk"))
}

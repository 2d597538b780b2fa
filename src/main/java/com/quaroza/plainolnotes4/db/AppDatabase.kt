/*
 * A Room database with the single notes table, kept as one instance for the whole process.
 * getInstance builds it on the first call, under a lock, so callers that arrive at the same time
 * share it.
 */
package com.quaroza.plainolnotes4.db

import android.content.Context
import androidx.room.*

@Database(entities = [NoteEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun noteDao(): NoteDao

    companion object {
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase? = synchronized(this) {
            instance ?: Room.databaseBuilder(context, AppDatabase::class.java, "notes.db").build().also { instance = it }
        }
    }
}

/*
 * Shows each note's text in a list row and tracks which notes the user has marked. Tapping a row
 * passes its note id to the listener. Tapping the row's button toggles that note in selectedNotes,
 * swaps its icon and notifies the listener. setItemListener must be called before any tap, because
 * listener is lateinit.
 */
package com.quaroza.plainolnotes4.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaroza.plainolnotes4.R
import com.quaroza.plainolnotes4.databinding.RecyclerviewItemBinding
import com.quaroza.plainolnotes4.db.NoteEntity
import java.util.ArrayList

class NotesListAdapter(private val notesList: List<NoteEntity>) : RecyclerView.Adapter<NotesListAdapter.ViewHolder>() {

    interface ListItemListener {
        fun onItemClick(noteId: Int)
        fun onItemSelectionChanged()
    }

    private lateinit var listener: ListItemListener
    /**
     * Membership is checked with contains and remove, so it depends on how NoteEntity defines
     * equality.
     */
    val selectedNotes = ArrayList<NoteEntity>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recyclerview_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return notesList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val thisNote = notesList[position]
        holder.binding.apply {
            noteText.text = thisNote.text

            root.setOnClickListener {
                listener.onItemClick(thisNote.id)
            }

            // The icon is set on every bind because a recycled row may still show the previous
            // note's state.
            fab.setImageResource(
                if (selectedNotes.contains(thisNote)) R.drawable.ic_check
                else R.drawable.ic_note
            )

            fab.setOnClickListener {
                if (selectedNotes.contains(thisNote)) {
                    selectedNotes.remove(thisNote)
                    fab.setImageResource(R.drawable.ic_note)
                } else {
                    selectedNotes.add(thisNote)
                    fab.setImageResource(R.drawable.ic_check)
                }
                // This is called after the set changes in both branches, so the listener sees the
                // updated selectedNotes.
                listener.onItemSelectionChanged()
            }
        }
    }

    fun setItemListener(listener: ListItemListener) {
        this.listener = listener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * bind wraps the view already inflated in onCreateViewHolder instead of inflating again.
         */
        val binding: RecyclerviewItemBinding = RecyclerviewItemBinding.bind(itemView)
    }
}

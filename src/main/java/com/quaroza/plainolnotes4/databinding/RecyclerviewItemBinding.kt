/*
 * Holds a list row's root view with its note text and fab button. bind looks both up by id and
 * throws if either one is missing.
 */
package com.quaroza.plainolnotes4.databinding

import android.view.View
import android.widget.*
import com.quaroza.plainolnotes4.R

// The view binding of recyclerview_item, written by hand.
class RecyclerviewItemBinding(val root: View, val noteText: TextView, val fab: ImageButton) {
    companion object {
        fun bind(view: View) = RecyclerviewItemBinding(view, view.findViewById(R.id.noteText)!!, view.findViewById(R.id.fab)!!)
    }
}

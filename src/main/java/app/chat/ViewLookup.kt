package app.chat

import android.view.View

/** For `ChatInfoBindingInflater`: a child view by its id, or null when the row lacks it. */
fun View.resolveIdOrNull(id: Int): View? = findViewById(id)

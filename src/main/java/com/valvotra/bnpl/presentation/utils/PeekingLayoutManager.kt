/*
 * A linear layout manager that resizes each child's width while RecyclerView checks its layout
 * params. A lone item gets the full width, and with more items each width is scaled by peek.
 */
package com.valvotra.bnpl.presentation.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PeekingLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun checkLayoutParams(layoutParams: RecyclerView.LayoutParams?): Boolean {
        val itemWidth = width
        val peek = 0f
        if (itemCount > 1) {
            layoutParams?.width = (itemWidth * peek).toInt()
        } else {
            layoutParams?.width = itemWidth
        }
        // Any non-null params are accepted, so RecyclerView keeps the width set here instead of
        // generating new params.
        return layoutParams != null
    }

    companion object {
    }
}

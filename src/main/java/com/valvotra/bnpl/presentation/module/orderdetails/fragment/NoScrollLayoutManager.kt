/*
 * Keeps a vertical RecyclerView list from moving under scroll gestures.
 */
package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Linear layout manager that ignores every scroll request. */
internal class NoScrollLayoutManager(context: Context) : LinearLayoutManager(context) {
    /**
     * Returning 0 without calling super leaves the children in place and reports that no distance
     * was consumed, so drags and flings never move the list vertically.
     */
    override fun scrollVerticallyBy(distance: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        return 0
    }
}

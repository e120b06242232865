package com.valvotra.bnpl.presentation.utils

import recycler.ItemLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager

class PeekingLayoutManager : LinearLayoutManager() {

    override fun f(layoutParams: ItemLayoutParams?): Boolean {
        val itemWidth = n_2
        val peek = 0f
        // With more than one item, each width is itemWidth times peek; since peek is 0, that gives
        // width 0.
        if (B() > 1) {
            layoutParams?.width = (itemWidth * peek).toInt()
        } else {
            layoutParams?.width = itemWidth
        }
        // Returns false only when there were no layout params to resize.
        return layoutParams != null
    }

    companion object {
    }
}

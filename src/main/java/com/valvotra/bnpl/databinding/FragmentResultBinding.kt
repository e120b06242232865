package com.valvotra.bnpl.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.valvotra.bnpl.R

/** For `ResultFragment`: the binding of `fragment_result`, with the views the screen fills. */
class FragmentResultBinding(
    val root: View,
    val btnClose: Button,
    val brandImage: ImageView,
    val title: TextView,
    val subtitle: TextView,
    val dimension: TextView,
    val button: Button,
) {
    companion object {
        fun bind(view: View) = FragmentResultBinding(
            view,
            view.findViewById(R.id.btnClose),
            view.findViewById(R.id.brandImage),
            view.findViewById(R.id.title),
            view.findViewById(R.id.subtitle),
            view.findViewById(R.id.dimension),
            view.findViewById(R.id.button),
        )
    }
}

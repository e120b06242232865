package com.valvotra.bnpl.databinding

import android.view.View
import android.widget.ImageView
import com.valvotra.bnpl.R

/** For `BaseOrderModalView`: the binding of `bottom_sheet_order_details`, with the views it sets clicks on. */
class BottomSheetOrderDetailsBinding(
    val root: View,
    val viewTransparent: View,
    val imageviewClose: ImageView,
) {
    companion object {
        fun bind(view: View) = BottomSheetOrderDetailsBinding(
            view,
            view.findViewById(R.id.view_transparent),
            view.findViewById(R.id.imageview_close),
        )
    }
}

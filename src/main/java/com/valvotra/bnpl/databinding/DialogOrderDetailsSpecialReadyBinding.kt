package com.valvotra.bnpl.databinding

import android.widget.ImageButton
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.valvotra.bnpl.core.view.AppTextView

/**
 * For app/card/flow/SpecialReadyBindingFactory: the view binding of the special dialog's ready view
 * (layout `dialog_order_details_special_ready`).
 */
class DialogOrderDetailsSpecialReadyBinding(
    private val rootView: ScrollView,
    val articleButton: AppTextView,
    val closeButton: ImageButton,
    val firstButton: MaterialButton,
    val logo: AppCompatImageView,
    val secondButton: MaterialButton,
    val subtitleText: AppTextView,
    val titleText: AppTextView,
) : ViewBinding {
    override fun getRoot(): ScrollView = rootView
}

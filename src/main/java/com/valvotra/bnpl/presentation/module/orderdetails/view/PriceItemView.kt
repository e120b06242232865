/*
 * A framed row holding a label and a value text view. Each is styled separately through
 * applyTextConfig, so setLabel and setValue are independent and can be called in any order. A null
 * config is passed straight on to applyTextConfig for that view.
 */
package com.valvotra.bnpl.presentation.module.orderdetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import databinding.PriceItemViewBinding
import views.applyTextConfig

class PriceItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding =
        PriceItemViewBinding.inflate(LayoutInflater.from(getContext()), this, false).also { addView(it.root) }

    fun setLabel(labelConfig: TextConfig?) {
        with(binding) {
            with(label) {
                applyTextConfig(labelConfig)
            }
        }
    }

    fun setValue(valueConfig: TextConfig?) {
        with(binding) {
            with(value) {
                applyTextConfig(valueConfig)
            }
        }
    }
}

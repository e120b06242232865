/*
 * Extends the Material text field container so that tapping the error icon clears the shown error,
 * and every EditText added as a child gets a FocusChangeListener built from that field and this
 * layout.
 */
package com.valvotra.bnpl.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import listener.FocusChangeListener

class PTextInputLayout(
    context: Context,
    attrs: AttributeSet?
) : TextInputLayout(context, attrs, 0) {

    init {
        setErrorIconOnClickListener { error = null }
    }

    override fun addView(
        child: View,
        index: Int,
        params: ViewGroup.LayoutParams
    ) {
        // The child goes to the superclass first. The focus listener is attached only after that,
        // and only to EditText children.
        super.addView(child, index, params)
        if (child is EditText) {
            child.onFocusChangeListener = FocusChangeListener(child, this)
        }
    }

    companion object {
        const val DEFAULT_STYLE_ATTR = 0
    }
}

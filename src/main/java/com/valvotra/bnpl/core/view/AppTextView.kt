package com.valvotra.bnpl.core.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.textutil.applyTransform as transformText
import com.valvotra.bnpl.R
import app.richtext.TransformParam

/**
 * Converts plain String text using the configured space replacement; other text types are left
 * unchanged.
 */
class AppTextView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs) {
    private var replaceSpaces = true
    private var spaceReplacement = "\u00A0"

    init {
        val a = this.context.obtainStyledAttributes(attrs, R.styleable.AppTextViewTheme)
        // Attribute 0 turns replacement on; when it is absent, replacement stays enabled.
        replaceSpaces = a.getBoolean(0, true)
        spaceReplacement = a.getString(1) ?: "\u00A0"
        a.recycle()
        // Text set by the parent constructor arrives before these fields are ready, so apply it again.
        val initialText = text
        if (replaceSpaces && initialText is String) setText(initialText)
    }

    // Строковый текст пропускается через преобразование с заданным символом замены
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(
            if (replaceSpaces && text is String) {
                text.transformText(TransformParam(mergeSymbol = spaceReplacement))
            } else {
                text
            },
            type,
        )
    }

    companion object
}

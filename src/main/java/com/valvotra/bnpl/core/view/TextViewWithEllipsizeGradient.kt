/*
 * Shows end-ellipsized text whose first line, once cut, fades from nearly opaque to nearly
 * transparent over its last characters. onDraw builds a horizontal LinearGradient shader on the
 * paint only when none is set, and reuses it on later draws. onSizeChanged and setText clear the
 * shader so the next draw rebuilds it for the new width or text.
 */
package com.valvotra.bnpl.core.view

import androidx.core.graphics.ColorUtils
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Layout
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class TextViewWithEllipsizeGradient @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs) {

    companion object {}

    init {
        ellipsize = TextUtils.TruncateAt.END
    }

    override fun onDraw(canvas: Canvas) {
        if (paint.shader == null) {
            val layout = layout
            if (layout != null) {
                // The gradient starts two characters before the ellipsis of the first line
                val ellipsisIndex = (layout.getEllipsisStart(0) - 2).takeIf { it > 0 }
                // An ellipsis start of 2 or less, including 0 for a line that is not cut, gives
                // null, so no shader is set and the text draws plainly.
                if (ellipsisIndex != null) {
                    val lineWidth = layout.getLineWidth(0)
                    // This is the width of the text before the index. For example, an ellipsis at
                    // offset 20 measures characters 0 to 17.
                    val gradientStartX = Layout.getDesiredWidth(layout.text, 0, ellipsisIndex, layout.paint)
                    val textColor = currentTextColor
                    paint.shader = LinearGradient(
                        gradientStartX,
                        0.0f,
                        lineWidth,
                        0.0f,
                        intArrayOf(
                            ColorUtils.setAlphaComponent(textColor, 229),
                            ColorUtils.setAlphaComponent(textColor, 12),
                        ),
                        null,
                        Shader.TileMode.CLAMP,
                    )
                }
            }
        }
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        paint.shader = null
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        paint.shader = null
        super.setText(text, type)
    }
}

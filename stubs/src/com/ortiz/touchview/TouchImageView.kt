package com.ortiz.touchview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Stand-in for TouchImageView (com.github.MikeOrtiz:TouchImageView, not served by the build's registry): a plain
 * image view that the chat's image screen inflates; pinch zoom is not rebuilt.
 */
open class TouchImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs)

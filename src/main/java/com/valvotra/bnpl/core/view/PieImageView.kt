/*
 * Draws an image centred inside a circular progress indicator. Styled attributes set the
 * indicator's thickness, track and indicator colors, and the image size and initial image, each
 * defaulting to the indicator's current value. The public setters change these afterwards.
 * onMeasure keeps the indicator size matched to the smaller side of the space offered.
 */
package com.valvotra.bnpl.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import app.binding.PieImageBinding
import app.navigation4.StyleableIds
import coil.load
import com.valvotra.bnpl.R
import com.google.android.material.color.MaterialColors

public class PieImageView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    private val binding: PieImageBinding

    private var trackThickness: Int = 0

    private var imageSize: Int = 0

    init {
        LayoutInflater.from(this.context).inflate(R.layout.pie_image_view, this)
        binding = PieImageBinding.bind(this)
        binding.apply {
            context.obtainStyledAttributes(
                attrs,
                StyleableIds.PieImageView,
            ).apply {
                // Kept in a field so setters can replace it; the corner radius is set equal to it
                // only here, at construction.
                trackThickness =
                    getDimensionPixelSize(
                        5,
                        indicator.trackThickness,
                    )
                val tintColor =
                    getColor(
                        4,
                        indicator.trackColor,
                    )
                // Used when the attribute is absent: the indicator's first configured color, or
                // the theme's colorSecondary when it has none, with -1 if that attribute cannot be
                // resolved.
                val indicatorDefColor =
                    indicator.indicatorColor.run {
                        if (isNotEmpty()) {
                            first()
                        } else {
                            MaterialColors.getColor(getContext(), R.attr.colorSecondary, -1)
                        }
                    }
                val indicatorColor =
                    getColor(
                        3,
                        indicatorDefColor,
                    )
                indicator.run {
                    setTrackThickness(this@PieImageView.trackThickness)
                    trackCornerRadius = this@PieImageView.trackThickness

                    trackColor = tintColor
                    setIndicatorColor(indicatorColor)
                }
                // Without the attribute the size is WRAP_CONTENT, applied as both width and
                // height.
                imageSize = getDimensionPixelSize(2, ViewGroup.LayoutParams.WRAP_CONTENT)
                image.layoutParams =
                    FrameLayout.LayoutParams(imageSize, imageSize, Gravity.CENTER)
                // A missing image attribute gives resource 0, which leaves the image empty.
                val imageResourceId: Int = getResourceId(0, 0)
                image.setImageResource(imageResourceId)
                recycle()
            }
        }
    }

    /**
     * Установка изображения
     *
     * @param resourceId идентификатор ресурса с изображением
     */
    public fun setImage(
        @DrawableRes resourceId: Int,
    ) {
        binding.image.apply {
            // Loaded through Coil with hardware bitmaps disabled.
            load(resourceId) {
                allowHardware(false)
            }
        }
    }

    /**
     * Установка размера изображения
     *
     * @param size размер изображения
     */
    public fun setImageSizePixels(size: Int) {
        imageSize = size
        binding.image.layoutParams =
            FrameLayout.LayoutParams(imageSize, imageSize, Gravity.CENTER)
    }

    /**
     * Установка прогресса
     *
     * @param value прогресс
     */
    @Keep
    public fun setProgress(value: Float): Unit =
        binding.indicator.setProgress((value * 100f).toInt())

    /**
     * Установка толщины кривой
     *
     * @param thickness толщина кривой
     */
    public fun setTrackThicknessPixels(thickness: Int) {
        trackThickness = thickness
        binding.indicator.setTrackThickness(thickness)
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        val parentWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val parentHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        // The indicator diameter follows the smaller dimension offered by the parent, so 120 by 80
        // pixels gives 80. It is set before super.onMeasure so that pass uses it.
        binding.indicator.indicatorSize = minOf(parentWidth, parentHeight)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}

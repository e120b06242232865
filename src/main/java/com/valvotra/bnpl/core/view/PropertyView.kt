/*
 * A row with an icon, a title, an optional subtitle and an optional action icon, configured first
 * from styled attributes and then through setters. The binding is public so callers and subclasses
 * can reach the views directly. Clicks are handled on the whole row, not on the action icon.
 */
package com.valvotra.bnpl.core.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.binding.PropertyStubBinding
import configs.setTextConfig
import app.navigation4.StyleableIds
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig

open class PropertyView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    val binding: PropertyStubBinding

    init {
        LayoutInflater.from(this.context).inflate(R.layout.property_stub, this)
        binding = PropertyStubBinding.bind(this)
        binding.apply {
            context.obtainStyledAttributes(
                attrs,
                StyleableIds.PropertyView,
            ).also { a ->
                val icon = a.getResourceId(1, DEFAULT_VALUE)
                // Resource id 0 means there is no icon attribute, so the layout's own icon stays.
                if (icon != DEFAULT_VALUE) {
                    setIcon(icon)
                }
                a.getString(2)
                    ?.let(::setTitle)
                // Both paddings default to the padding_20 dimension; the vertical value is used
                // for top and bottom, the horizontal value for left and right.
                val verticalPadding = a.getDimensionPixelOffset(
                    3,
                    context.resources.getDimensionPixelOffset(R.dimen.padding_20),
                )
                val horizontalPadding = a.getDimensionPixelOffset(
                    0,
                    context.resources.getDimensionPixelOffset(R.dimen.padding_20),
                )
                setPadding(
                    horizontalPadding,
                    verticalPadding,
                    horizontalPadding,
                    verticalPadding,
                )
                a.recycle()
            }
        }
    }

    /**
     * Установка заголовка вью.
     *
     * @param text Текст заголовка
     */
    public fun setTitle(text: String?) {
        binding.title.text = text
    }

    /**
     * Установка заголовка вью.
     *
     * @param text Текст заголовка
     */
    public fun setTitle(text: TextConfig) {
        binding.title.apply { setTextConfig(text) }
    }

    /**
     * Установка дополнительного описания.
     *
     * @param text Текст описания
     */
    public fun setSubtitle(text: String?) {
        binding.vpSubtitle.text = text
        // Null or empty text hides the subtitle, so it takes no space.
        binding.vpSubtitle.isVisible = !text.isNullOrEmpty()
    }

    /**
     * Установка иконки.
     *
     * @param iconRes иконка
     */
    public fun setIcon(@DrawableRes iconRes: Int) {
        binding.icon.setImageResource(iconRes)
    }

    /**
     * Установка иконки с прямоугольным фоном
     *
     * @param iconRes иконка
     */
    public fun setIconRectangularBackground(@DrawableRes iconRes: Int) {
        // The background is set before the icon and stays in place for later setIcon calls.
        binding.icon.setBackgroundResource(R.drawable.background_img_rectangular)
        setIcon(iconRes)
    }

    /**
     * Показать иконку действия
     *
     * @param iconRes иконка
     */
    public fun showTintedIcon(@DrawableRes iconRes: Int) {
        // DST keeps the drawable's own pixels, so a tint on actionIcon does not recolor the image.
        val type = PorterDuff.Mode.DST
        binding.actionIcon.run {
            setImageResource(iconRes)
            isVisible = true
            setImageTintMode(type)
        }
    }

    /**
     * Установка иконки действия с обработчиком.
     *
     * @param iconRes иконка
     * @param action обработчик.
     */
    public fun setActionIcon(
        @DrawableRes iconRes: Int,
        action: (() -> Unit)?,
    ) {
        binding.actionIcon.run {
            // The icon shows only when there is both an action and a non-zero resource; otherwise
            // it is INVISIBLE and still keeps its space.
            visibility = if (action != null && iconRes != DEFAULT_VALUE) View.VISIBLE else View.INVISIBLE
            setImageResource(iconRes)
        }
        if (action == null) {
            // Clearing the listener removes any earlier action set on the row.
            setOnClickListener(null)
        } else {
            setOnClickListener { action() }
        }
    }
    private companion object {
        const val DEFAULT_VALUE = 0
    }
}

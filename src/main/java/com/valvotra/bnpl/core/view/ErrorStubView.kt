package com.valvotra.bnpl.core.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.binding.ErrorStubBinding
import app.navigation4.StyleableIds

/**
 * Универсальная вью для отображения ошибки
 */
class ErrorStubView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    /**
     * Привязка разметки
     */
    private val binding: ErrorStubBinding

    init {
        // Inflating into this view lets bind(this) find the children.
        LayoutInflater.from(this.context).inflate(R.layout.error_stub, this)
        binding = ErrorStubBinding.bind(this)
        binding.apply {
            context.obtainStyledAttributes(attrs, StyleableIds.ErrorStubView).also { a ->
                val pictureId = a.getResourceId(3, DEFAULT_VALUE)
                // Index 3 is the picture; 0 means absent and the layout's image is kept.
                if (pictureId > DEFAULT_VALUE) {
                    setPicture(pictureId)
                }
                // The picture is shown unless attribute 4 is false.
                setPictureVisible(a.getBoolean(4, true))
                // Index 5 is the title, 2 the message, 0 the button text; a missing string keeps
                // the layout's text.
                a.getString(5)?.let {
                    setTitle(it)
                }
                a.getString(2)?.let {
                    setMessage(it)
                }
                a.getString(0)?.let {
                    button.text = it
                }
                val buttonTint =
                    a.getColor(
                        1,
                        Color.WHITE,
                    )
                // White is the "unset" default, so an explicit white tint is ignored and the
                // layout's tint remains.
                if (buttonTint != Color.WHITE) {
                    button.backgroundTintList =
                        ColorStateList.valueOf(buttonTint)
                }
                // Recycled inside the block; the TypedArray must not be used afterwards.
                a.recycle()
            }
        }
    }

    /**
     * Установка картинки
     *
     * @param resourceId id ресурса с картинкой
     */
    fun setPicture(
        @DrawableRes resourceId: Int,
    ) {
        binding.vesPicture.setImageResource(resourceId)
    }

    /**
     * Установка параметра видимости картинки
     *
     * @param visible Флаг видимости
     */
    fun setPictureVisible(visible: Boolean) {
        binding.vesPicture.isVisible = visible
    }

    /**
     * Установка заголовка
     *
     * @param titleRes id ресурса с заголовком
     */
    fun setTitle(
        @StringRes titleRes: Int,
    ) {
        binding.title.setText(titleRes)
    }

    /**
     * Установка сообщения
     *
     * @param messageRes id ресурса с сообщением
     */
    fun setMessage(
        @StringRes messageRes: Int,
    ) {
        binding.message.setText(messageRes)
    }

    /**
     * Установка заголовка
     *
     * @param text заголовок
     */
    fun setTitle(text: String) {
        binding.title.text = text
    }

    /**
     * Установка сообщения
     *
     * @param text сообщение
     */
    fun setMessage(text: String) {
        binding.message.text = text
    }

    /**
     * Установки обработчика нажатия на кнопку
     *
     * @param action обработчика нажатия
     */
    fun setAction(action: () -> Unit) {
        binding.button.run {
            setOnClickListener { action() }
            isVisible = true
        }
    }

    /**
     * Установка дополнительного обработчика нажатия на кнопку
     *
     * @param action обработчика нажатия
     */
    fun setBottomAction(action: () -> Unit) {
        // Targets the same button as setAction, so the last call's listener replaces the other.
        binding.button.run {
            setOnClickListener { action() }
            isVisible = true
        }
    }

    private companion object {
        const val DEFAULT_VALUE = 0
    }
}

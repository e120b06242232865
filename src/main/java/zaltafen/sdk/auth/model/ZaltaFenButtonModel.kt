package zaltafen.sdk.auth.model

import android.graphics.Color

/**
 * Класс для создания собственной кнопки ZaltaFen
 *
 * @param [clientId] Уникальный идентификатор Партнера, который получил разрешение на использование SDK.
 * @param [width] Ширина кнопки.
 * @param [height] Высота кнопки.
 * @param [type] Тип кнопки
 * @param [text] Текст на кнопке
 * @param [cornerRadius] Радиус скругления кнопки. (Default - 0dp)
 * @param [strokeColor] Цвет обводки кнопки. (Default - Color.rgb(76, 76, 76))
 * @param [buttonLoader] Показ/скрытие лоадера при нажатии на кнопку
 */
data class ZaltaFenButtonModel(
    val clientId: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val type: ButtonType? = ButtonType.DEFAULT_TYPE,
    val text: ButtonText? = ButtonText.LOGIN,
    val cornerRadius: Int? = 0,
    val strokeColor: Int? = Color.rgb(76, 76, 76),
    val buttonLoader: Boolean = false
)

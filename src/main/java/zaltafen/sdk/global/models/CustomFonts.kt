package zaltafen.sdk.global.models

/**
 * Класс для хранения шрифтов
 */
class CustomFonts constructor(
    val semiBoldResID: Int? = null,
    val mediumResID: Int? = null
) { }

package zaltafen.sdk.ui.utils

import android.content.Context
import androidx.core.content.ContextCompat
import app.elk.AppStateSource
import zaltafen.sdk.global.models.SIDColor

private val uiRamStorage: AppStateSource by inject()

/**
 * Возвращает цвет SDK, настроенный для текущей темы.
 * @param context контекст, необходимый для получения цвета из ресурсов
 * @param color переопределяет цвет и задаёт его вручную, не зависимо от темы
 * Приоритет выбора темы:
 * - [color]
 * - [SIDColor.dark] & [SIDColor.light]
 * - Основной цвет SDK
 */
fun getColorByTheme(
    context: Context,
    color: Int? = null,
): Int {
    // Основной цвет SDK из ресурсов
    val defaultColor = ContextCompat.getColor(context, 2131099714)
    // Appearance is read on every call, so a change to the stored properties applies to the next
    // color lookup.
    val appearanceConfig = uiRamStorage.getProperties().appearance
    // A theme slot left null falls back to the SDK default color, so only one theme needs to be
    // customized.
    val darkTheme = appearanceConfig.themeColor.dark ?: defaultColor
    val lightTheme = appearanceConfig.themeColor.light ?: defaultColor

    val isNightMode = isDarkThemeClassic()

    // An explicit color always wins and ignores night mode.
    return color
        ?: when {
            isNightMode -> darkTheme
            !isNightMode -> lightTheme
            else -> defaultColor
        }
}

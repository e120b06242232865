package com.valvotra.bnpl.core.view

/**
 * Values are matched by name where they are persisted, so renaming one changes stored data.
 */
enum class ThemeMode {
    THEME_MODE_LOYALTY, THEME_MODE_DEFAULT,
    // Read by ResultScreenUIConfig.derivedState for the BNPL order screen.
    THEME_BNPL_DEF_ORDER_SCREEN_CONFIG
}

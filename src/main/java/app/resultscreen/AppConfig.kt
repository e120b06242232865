package app.resultscreen

/**
 * An item of the result screen's content (title, subtitle, text, icon, divider, spacer).
 */
interface AppConfig

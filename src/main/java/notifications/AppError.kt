package notifications

/**
 * For `CoreError`, `NotificationListener` and `SettingsState`: an error that a screen's state holds
 * (`SettingsState.status`); `CoreError` wraps an I/O failure as one.
 */
interface AppError

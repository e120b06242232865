package app.options

/**
 * Gap filled for `ScreenRegistry` (`FallbackConfig`, and `SentryHooks(0)`, the kind of that merged class the registry
 * keeps as a screen config): the config of the payment screens, which have no server config of their own.
 */
class FallbackConfig : ScreenResolver

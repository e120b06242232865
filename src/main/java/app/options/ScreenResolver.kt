package app.options

/**
 * Gap filled for `OrderPaymentViewModel.buildScreenFlow` and `app/options`' screen configs: the config of one order
 * screen, built from the server's config of that screen, that the screen's [ScreenRegistry] hands out
 * (the configs name it also `OptionScreen` and `OrderDetailsResolver`).
 */
interface ScreenResolver

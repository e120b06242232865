package app.options

/**
 * For `app/payment2/OrderPaymentViewModel.kt` (`buildScreenFlow`): the server screen config of one order
 * screen, as the view model picks it by screen id and hands it to [ScreenRegistry]; each screen's config class
 * (`MoveScreenConfig`, `RestructuringOptionScreen`, `cg.OrderDetailsResolverImpl` ...) is one. The tree names it also
 * `OptionScreen` and `OrderDetailsResolver`, pointed here.
 */
interface ScreenResolver

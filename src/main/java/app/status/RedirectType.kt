package app.status

import app.state.holder.Disposable

/**
 * For `app/status/PaymentActionMapper.kt` (`is RedirectType -> when (payload)` over four kinds): an
 * order item's payload that opens one of the order's option screens.
 */
sealed class RedirectType : Disposable

/** Opens the loan option [optionId] (`SelectLoanOption`). */
class BrandBannerType(val optionId: String) : RedirectType()

/** Opens the order's input option (`OptionalInput`). */
object ConfigLoader : RedirectType()

/** Opens the order's text input option (`OptionalTextInput`). */
object AppConfig : RedirectType()

/** Opens the order's restructuring options (`DisplayRestructuringOptionsAction`). */
object AppState : RedirectType()

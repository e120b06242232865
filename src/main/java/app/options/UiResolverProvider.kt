/*
 * Zero-argument function over one stored resolver and an integer code, and each call repeats the
 * cast.
 */
package app.options

import cg.OrderDetailsResolverImpl

/** Returns the resolver cast to the concrete type selected by [type] */
class UiResolverProvider(
  private val meta: ScreenResolver,
  private val type: Int
) : () -> Any {

  /**
   * If meta is not the chosen type, the call throws ClassCastException; for example, type 3 needs
   * a DatePickerConfig, and codes outside 0 to 6, such as -1 or 7, fall to the else cast.
   */
  override fun invoke(): Any = when (type) {
    0 -> meta as OrderDetailsResolverImpl
    1 -> meta as MoveScreenConfig
    2 -> meta as MoveConfirmationConfig
    3 -> meta as DatePickerConfig
    4 -> meta as UniversalOptionScreen
    5 -> meta as OptionUniversalConfirmationConfig
    6 -> meta as RestructuringOptionScreen
    else -> meta as RestructuringConfirmationConfig
  }
}

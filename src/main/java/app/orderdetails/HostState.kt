/*
 * Immutable title plus scroll, back, close, cancel and content flags; by default only close,
 * cancel and content are on.
 */
package app.orderdetails

data class HostState(
  val title: String? = null,
  val isScrolled: Boolean = false,
  val isBackSoftVisible: Boolean = false,
  val isBackHardVisible: Boolean? = null,
  val isCloseVisible: Boolean = true,
  val isCancelable: Boolean = true,
  val isContentVisible: Boolean = true,
)

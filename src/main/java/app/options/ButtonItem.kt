package app.options

import java.util.UUID

/** Button item with display mode and configuration */
class ButtonItem(
  val helper: SystemHelper,
  val mode: ButtonStyle,
  override val uniqueId: Any = UUID.randomUUID()
) : Item2, Direction

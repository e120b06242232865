package app.options

import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import java.util.UUID

/** List of UI items representing a menu section */
class MenuItem<F : Any>(
  val options: ArrayList<F>,
  val button: ButtonConfig,
  val text: TextConfig,
  val onClick: ((F?) -> Unit)?,
  override val uniqueId: Any = UUID.randomUUID()
) : Item2

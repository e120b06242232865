/*
 * State of a confirmation container: optional texts, title, subtitle, the current payment type,
 * callbacks for choosing another type and confirming, and whether it can be dismissed.
 */
package app.options

import app.payment2.CardSelection as OptionState
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import java.util.UUID

class ConfirmationState(
    val primaryText: TextConfig? = null,
    val secondaryText: TextConfig? = null,
    val title: String,
    val subtitle: String,
    val paymentType: OptionState,
    val onSelect: (OptionState) -> Unit,
    val onConfirm: () -> Unit,
    val dismissible: Boolean,
) : ContainerState {
    override val uniqueKey: Any = UUID.randomUUID()
}

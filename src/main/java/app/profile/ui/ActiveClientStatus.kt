package app.profile.ui

import app.loyalty.AlfaUnbinded
import app.loyalty.NoCard
import com.valvotra.bnpl.data.local.entity.ClientStatus

/**
 * Gap filled for app/card/flow/SpecialDialogViewModel (and the off-build `app/payment2/OptionHelpers.kt`, which adds
 * `CardAdded` and `Client` to it): a client the partner bank's card can be offered to, one without a card
 * ([NoCard]) or whose card is unbound ([AlfaUnbinded]).
 */
fun ClientStatus.isActiveClientStatus() = this == NoCard || this == AlfaUnbinded

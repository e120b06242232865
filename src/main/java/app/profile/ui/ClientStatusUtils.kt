package app.profile.ui

import app.loyalty.AlfaUnbinded
import app.loyalty.NoCard
import com.valvotra.bnpl.data.local.entity.ClientStatus

// For app/payment2/OptionHelpers.kt (findUsableDiscount) and app/card/flow/SpecialDialogViewModel.kt: a
// client to whom an offer is made outright, one without a bound partner card (NoCard, AlfaUnbinded); CardAdded and
// Client are each weighed apart by those callers.
fun ClientStatus.isActiveClientStatus(): Boolean = this == NoCard || this == AlfaUnbinded

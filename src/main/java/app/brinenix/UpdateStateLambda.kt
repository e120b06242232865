/*
 * Applies a checkbox change to the state. Case 0 copies then.isSelected into the policy checkbox,
 * and any other index sets the marketing checkbox through withMarketingCheckBoxSelected.
 */
package app.brinenix

import app.lorvador.AuthDataConfirmationState
import app.lorvador.ChangePolicyCheckBox
import app.lorvador.withMarketingCheckBoxSelected

class UpdateStateLambda(val then: ChangePolicyCheckBox, val caseIndex: Int) : Function1<AuthDataConfirmationState, AuthDataConfirmationState> {
    override fun invoke(it: AuthDataConfirmationState): AuthDataConfirmationState {
        return when (caseIndex) {
            0 -> {
                it.copy(isPolicyCheckBoxSelected = then.isSelected)
            }
            else -> {
                it.withMarketingCheckBoxSelected(then.isSelected)
            }
        }
    }
}

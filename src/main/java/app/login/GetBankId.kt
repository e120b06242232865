/*
 * Action asking for a bank id of the given bank type.
 */
package app.login

import app.state2.Action

data class GetBankId(
    val authBankType: BankIdType,
) : Action

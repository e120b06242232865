package app.login

import com.valvotra.bnpl.data.local.entity.BankId

/** Kind 1 of the merged DispatchingLambda: the sign-in's state with the bank id loaded, its idp id replaced. */
class BankIdUpdate(val captured: Any?, val extra: Any?) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val state = p1 as LoginViewModelState
        val bankId = captured as BankId
        val idpId = extra as String
        // All other bank id fields are carried over unchanged.
        return state.copy(bankId = BankId(bankId.authBankType, bankId.state, bankId.nonce, idpId))
    }
}

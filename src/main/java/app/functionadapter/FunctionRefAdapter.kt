package app.functionadapter

import app.login.LoginEventHandler
import app.state.holder.IntKeyWrapper
import app.state.holder.KeyTemplateSource
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * For app/login/LoginPhoneContent: a reference to a method of two arguments, [kind] naming which one
 * (4: the sign-in screen's events to LoginEventHandler.handleEvent).
 */
class FunctionRefAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (KeyTemplateSource, IntKeyWrapper?) -> Any? {
    override fun invoke(event: KeyTemplateSource, key: IntKeyWrapper?): Any? {
        return when (kind) {
            4 -> (boundReceiver as LoginEventHandler).handleEvent(event, key)
            else -> error("No method reference of kind $kind")
        }
    }
}

package app.functions

import app.intro.OnboardingViewModel
import com.valvotra.bnpl.presentation.module.intro.mvi.IntroAction
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * For app/intro/IntroScreenLambda.java: a one-argument reference to a bound member that the
 * compiled screens remember and hand to their composables; [kind] picks the member it calls (21: the
 * intro view model's onAction).
 */
class BoundFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            21 -> (boundReceiver as OnboardingViewModel).onAction(p1 as IntroAction)
            else -> error("No member of kind $kind")
        }
}

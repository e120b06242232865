package app.functionref

import app.login.LoginScreenViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * For app/login/LoginPhoneContent: a reference to a view model's method without arguments, [kind] naming
 * which one (7: documentsBottomSheetDismissed, 8: onCantLoginDismissDialog, 9: showDebugScreen, 10:
 * showDebugMenuScreen, 11: onBackClicked).
 */
class FunctionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? {
        val viewModel = boundReceiver as LoginScreenViewModel
        return when (kind) {
            7 -> viewModel.documentsBottomSheetDismissed()
            8 -> viewModel.onCantLoginDismissDialog()
            9 -> viewModel.showDebugScreen()
            10 -> viewModel.showDebugMenuScreen()
            11 -> viewModel.onBackClicked()
            else -> error("No method reference of kind $kind")
        }
    }
}

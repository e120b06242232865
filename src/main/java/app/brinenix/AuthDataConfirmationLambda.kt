package app.brinenix

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.lorvador.AuthDataConfirmed
import app.designsystem.ValvotraTheme
import com.valvotra.bnpl.presentation.module.login.confirm.AuthDataConfirmationFragment

/**
 * Fragment-result listener: only a true "authDataConfirmationResultKey" forwards
 * AuthDataConfirmed; a missing key counts as false.
 */
class AuthDataConfirmationLambda(val fragment: AuthDataConfirmationFragment) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        if (bundle.getBoolean("authDataConfirmationResultKey", false)) {
            (fragment.viewModel.value as BrineNixViewModel).handleAction(AuthDataConfirmed)
        }
    }
}

// Screen content: the approval route wrapped in the app theme.
@Composable
fun AuthDataConfirmationContent(fragment: AuthDataConfirmationFragment) {
    // The cast assumes the fragment's view model is a BrineNixViewModel and throws otherwise.
    ValvotraTheme.ThemeContent { BrineNixRoute(fragment.viewModel.value as BrineNixViewModel) }
}

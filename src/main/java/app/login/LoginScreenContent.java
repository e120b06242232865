package app.login;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

/**
 * Captured arguments for one AuthScreen call; the trailing int argument of the constructor is not
 * stored.
 */
public final class LoginScreenContent implements pl.n {
    public final pl.n onEvent;
    public final MutableState documentsSheetState;
    public final pl.a_2 onDocumentsDismiss;
    public final pl.a_2 onDebugMenu;
    public final pl.a_2 onBack;
    public final pl.a_2 onDebug;
    public final pl.a_2 onCantLoginDismiss;
    public final LoginUiState state;
    public final MutableState cantLoginState;

    public LoginScreenContent(LoginUiState loginUiState, MutableState documentsSheetState, pl.a_2 onDocumentsDismiss, MutableState cantLoginState, pl.a_2 onCantLoginDismiss, pl.n onEvent, pl.a_2 onDebug, pl.a_2 onDebugMenu, pl.a_2 onBack, int i) {
        this.state = loginUiState;
        this.documentsSheetState = documentsSheetState;
        this.onDocumentsDismiss = onDocumentsDismiss;
        this.cantLoginState = cantLoginState;
        this.onCantLoginDismiss = onCantLoginDismiss;
        this.onEvent = onEvent;
        this.onDebug = onDebug;
        this.onDebugMenu = onDebugMenu;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Recomposition always passes fresh changed flags built here instead of reusing the
        // caller's flags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(9);
        pl.a_2 onDebugMenu = this.onDebugMenu;
        AuthScreenKt.AuthScreen(this.state, this.documentsSheetState, this.onDocumentsDismiss, this.cantLoginState, this.onCantLoginDismiss, this.onEvent, this.onDebug, onDebugMenu, this.onBack, (Composer) obj, changed);
        return al.C_2.a;
    }
}

/*
 * Captures every argument of one AuthScreen call and replays that call whenever it is invoked with
 * a composer, so the same screen can be composed again from stored values. The constructor's
 * trailing int is not stored, and the second invoke argument is ignored.
 */
package app.login;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LoginScreenContent implements Function2 {
    public final Function2 onEvent;
    public final MutableState documentsSheetState;
    public final Function0 onDocumentsDismiss;
    public final Function0 onDebugMenu;
    public final Function0 onBack;
    public final Function0 onDebug;
    public final Function0 onCantLoginDismiss;
    public final LoginUiState state;
    public final MutableState cantLoginState;

    public LoginScreenContent(LoginUiState loginUiState, MutableState documentsSheetState, Function0 onDocumentsDismiss, MutableState cantLoginState, Function0 onCantLoginDismiss, Function2 onEvent, Function0 onDebug, Function0 onDebugMenu, Function0 onBack, int i) {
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
        // The changed flags passed to AuthScreen are computed by updateChangedFlags from the fixed
        // value 9 on each invocation; they are not taken from the caller.
        int changed = RecomposeScopeImplKt.updateChangedFlags(9);
        Function0 onDebugMenu = this.onDebugMenu;
        AuthScreenKt.AuthScreen(this.state, this.documentsSheetState, this.onDocumentsDismiss, this.cantLoginState, this.onCantLoginDismiss, this.onEvent, this.onDebug, onDebugMenu, this.onBack, (Composer) obj, changed);
        return Unit.INSTANCE;
    }
}

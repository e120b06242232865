/*
 * Composable lambda for the debug screen fragment, with two behaviours picked by kind. Kind 0
 * reads the mode name from the fragment's navigation view model and draws DebugScreen with the
 * matching AuthMode. Kind 1 calls the fragment's content function again with the composer it is
 * given.
 */
package app.debug2;

import kotlin.Unit;

import com.valvotra.bnpl.debugscreen.presentation.view.root.DebugScreenFragment;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import app.auth.AuthMode;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DebugScreenLambda implements Function2 {
    public final int kind;
    public final DebugScreenFragment fragment;

    public DebugScreenLambda(DebugScreenFragment debugScreenFragment) {
        this.kind = 0;
        this.fragment = debugScreenFragment;
    }

    /**
     * Any int passed here selects kind 1; its value isn't kept.
     */
    public DebugScreenLambda(DebugScreenFragment debugScreenFragment, int i) {
        this.kind = 1;
        this.fragment = debugScreenFragment;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        AuthMode authMode;
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (this.kind) {
            case 0: {
                int intValue = changed;
                // When the low two bits equal 2 the inputs are unchanged and the composer may
                // skip. For example, changed 2 gives false and can skip to the group end, while
                // changed 0 gives true and the body runs.
                boolean z = (intValue & 3) != 2;
                int i = intValue & 1;
                Composer context = composer;
                if (context.shouldExecute(z, i)) {
                    String str = this.fragment.getNavigationViewModel().getMode();
                    try {
                        // A name with no matching constant falls back to NOT_AUTH_MODE instead of
                        // failing composition.
                        authMode = AuthMode.valueOf(str);
                    } catch (IllegalArgumentException unused) {
                        authMode = AuthMode.NOT_AUTH_MODE;
                    }
                    DebugScreenKt.DebugScreen(null, authMode, context, 0, 1);
                } else {
                    context.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                changed.getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                this.fragment.content(composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}

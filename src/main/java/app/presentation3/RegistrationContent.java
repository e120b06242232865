/*
 * Composable content for the registration fragment, built as one Function2 with two modes. The
 * kind 0 instance is the outer layer: it renders ValvotraTheme.ThemeContent and passes in a
 * remembered lambda, which is a new kind 1 instance bound to the same fragment. That inner
 * instance reads both view models from the fragment's lazy delegates and hands them to
 * ScreenComposables.RegistrationScreen.
 */
package app.presentation3;

import androidx.compose.runtime.Composer;
import app.designsystem.ValvotraTheme;
import app.form.RegistrationFormState;
import app.ui.screens.ScreenComposables;

import com.valvotra.bnpl.presentation.module.registration.RegistrationFragment;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class RegistrationContent implements Function2 {
    public final int kind;
    public final RegistrationFragment fragment;

    public RegistrationContent(RegistrationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    // Kind 0 wraps the screen in the theme, any other kind draws the registration screen itself.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer context = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (kind) {
            case 0:
                {
                    // Low two bits equal to 2 mean the arguments are unchanged. In that case
                    // shouldExecute lets the group be skipped, unless bit 0 forces a run.
                    boolean changed = (intValue & 3) != 2;
                    int flags = intValue & 1;
                    Composer composer = (Composer) context;
                    if (composer.shouldExecute(changed, flags)) {
                        // Remembering the lambda under a fixed key lets recomposition reuse it
                        // instead of creating a new kind 1 instance on each pass.
                        ValvotraTheme.INSTANCE.ThemeContent(null, ComposableLambdaKt.rememberComposableLambda(-945048805, true, new RegistrationContent(this.fragment, 1), composer, 54), composer, 48, 1);
                    } else {
                        composer.skipCurrentGroup();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    boolean changed = (intValue & 3) != 2;
                    int flags = intValue & 1;
                    Composer composer = (Composer) context;
                    if (composer.shouldExecute(changed, flags)) {
                        RegistrationFragment fragment = this.fragment;
                        // Both delegates are resolved on every run, so the fragment's view models
                        // must be available whenever this composes.
                        ScreenComposables.RegistrationScreen((RegistrationViewModel) fragment.primaryViewModel$delegate.getValue(), (RegistrationFormState) ((Lazy) fragment.secondaryViewModel$delegate).getValue(), composer, 0);
                    } else {
                        composer.skipCurrentGroup();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}

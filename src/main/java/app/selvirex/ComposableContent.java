/*
 * Compose content callback whose int field chooses what it draws. With 0 it draws the theme
 * wrapper, and as its content it remembers a new ComposableContent over the same fragment set to
 * 1. With any other value it reads the fragment's current dialog state and shows a dismissible
 * dialog. So value 0 lays out the theme, and the nested value-1 instance draws the dialog inside
 * it. In both branches the Compose runtime may skip the work when nothing has changed.
 */
package app.selvirex;

import app.components.DialogUiState;
import app.designsystem.ValvotraTheme;
import app.profile.ui.UiComponents;
import app.resultscreen.ResultScreenLambda;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableContent implements Function2 {
    public final SelviRexFragment fragment;
    public final int desiredBackgroundColor;

    public ComposableContent(SelviRexFragment selviRexFragment, int backgroundColor) {
        this.desiredBackgroundColor = backgroundColor;
        this.fragment = selviRexFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int backgroundColor = this.desiredBackgroundColor;
        Composer composer = (Composer) obj;
        int intObject = (Integer) obj2;
        switch (backgroundColor) {
            case 0: {
                // Skip check example: a second argument of 2 gives (2 & 3) == 2, so shouldExecute
                // gets false and 0, and the composer may jump to the group end. A value of 0 gives
                // true and 0, so the content runs.
                boolean skipped = (intObject & 3) == 2;
                int changedFlags = intObject & 1;
                if (composer.shouldExecute(!skipped, changedFlags)) {
                    ValvotraTheme.INSTANCE.ThemeContent(null,
                            ComposableLambdaKt.rememberComposableLambda(1712501639, true, new ComposableContent(this.fragment, 1), composer, 54),
                            composer, 48, 1);
                } else {
                    // When the work is skipped, the composer must still be moved past this group
                    // so that its slot table stays aligned.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean skipped = (intObject & 3) == 2;
                int changedFlags = intObject & 1;
                if (composer.shouldExecute(!skipped, changedFlags)) {
                    SelviRexFragment fragment = this.fragment;
                    // Reads the uiState value again on each composition, so the dialog always
                    // shows the latest state.
                    DialogUiState value = (DialogUiState) fragment.uiState.getValue();
                    boolean changed = composer.changedInstance(fragment);
                    Object onDismiss = composer.rememberedValue();
                    // The dismiss callback is built anew only when the fragment instance has
                    // changed or nothing has been remembered yet. Otherwise the same lambda object
                    // is reused across recompositions.
                    if (changed || onDismiss == Composer.Companion.getEmpty()) {
                        onDismiss = new ResultScreenLambda(fragment, 7);
                        composer.updateRememberedValue(onDismiss);
                    }
                    UiComponents.DismissibleDialog(value, null, (Function0) onDismiss, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

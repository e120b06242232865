/*
 * A composable callback that calls one of three composables, chosen by kind, with the same
 * captured object and callback. Each branch passes change flags derived from 9, not from the
 * incoming value, and returns Unit.
 */
package app.profile.editdata;

import kotlin.Unit;
import app.error.BaseIOException;
import app.profile.ui.DragUtils;
import app.profile.ui.ZaltaFenUiHelpers;
import app.ui.settings2.SettingsScreenKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
public final class StepHandler implements Function2 {
    public final BaseIOException repository;
    public final Function1 callback;
    public final int kind;  // 0 — DragUtils, 1 — ZaltaFenUiHelpers, other — SettingsScreenKt

    /**
     * The third int argument is unused; only kind decides which composable runs.
     */
    public StepHandler(BaseIOException repository, Function1 callback, int i, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Any kind other than 0 or 1 goes to the default branch.
        switch (kind) {
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(9);
                DragUtils.ActionItem(repository, callback, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(9);
                ZaltaFenUiHelpers.ActionButton(repository, callback, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(9);
                SettingsScreenKt.PaymentMethodsContent(repository, callback, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}

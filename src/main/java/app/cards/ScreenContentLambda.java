/*
 * Composable body used in two roles, fixed by the constructor. The one-argument form renders the
 * screen content, and the two-argument form restarts CardsListContent for the same view model. In
 * the first role it collects eventFlow with EDIT as the initial value and renders a remembered
 * KeyboardEventLog lambda. In the second it calls CardsListContent with flags recomputed through
 * updateChangedFlags.
 */
package app.cards;



import io.sentry.config.UiComposablesKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public final class ScreenContentLambda implements Function2 {
    // 0: screen content, otherwise: restart of CardsListContent
    public final int $module;
    public final CardsListViewModel viewModel;

    public ScreenContentLambda(CardsListViewModel viewModel) {
        this.$module = 0;
        this.viewModel = viewModel;
    }

    public ScreenContentLambda(CardsListViewModel viewModel, int i) {
        // Selects the restart branch whatever int is passed.
        this.$module = 1;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        Integer changed = (Integer) p2;
        switch (this.$module) {
            case 0: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // When changed & 3 equals 2, shouldExecute can report that nothing needs
                // re-running, and the group is skipped to its end.
                if (composerImpl.shouldExecute(((changed & 3) != 2), changed & 1)) {
                    UiComposablesKt.CollectAsStateWithValue(this.viewModel.eventFlow, EditMode.EDIT, ComposableLambdaKt.rememberComposableLambda(537253725, true, new KeyboardEventLog(this.viewModel, 1), composerImpl, 54), composerImpl, 432);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                changed.getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                CardsListScreenKt.CardsListContent(this.viewModel, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}

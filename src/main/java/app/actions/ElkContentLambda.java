/*
 * Composable content passed as a two-argument function. invoke receives the Composer and the
 * changed-flags integer, and id picks which screen renders the stored title and content callback.
 * Ids 0 to 2 ignore the incoming flags and call CardSheet, TitledScreen or SessionHolder with
 * fixed flags. Ids 3 and up first ask the composer whether to run, and otherwise skip the group.
 */
package app.actions;

import app.card.CardSheet;

import app.compose.webview.ComposeLambda;

import app.session.SessionHolder;

import app.titled.TitledScreen;

import app.ui.content.PullToRefreshComponents;

import kotlin.Unit;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public final class ElkContentLambda implements Function2 {
    public final int id;

    public final String title;

    public final Function1 content;

    /**
     * The two-argument form fixes id to 3, the pull-to-refresh branch.
     */
    public ElkContentLambda(String str, Function1 function1) {
        this.id = 3;
        this.title = str;
        this.content = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0: {
                Composer composer = (Composer) obj;
                // Passes the fixed input 7 through updateChangedFlags instead of using obj2, so
                // the caller's change flags never reach CardSheet.
                int changed = RecomposeScopeImplKt.updateChangedFlags(7);
                CardSheet.Render(this.title, this.content, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                TitledScreen.Render(this.title, this.content, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                SessionHolder.Render(this.title, this.content, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                // Low two bits equal to 2 mean no input changed. For example, flags 2 gives
                // changed false and firstBit 0, letting shouldExecute skip; flags 3 gives changed
                // true, and the body runs.
                boolean changed = (flags & 3) != 2;
                int firstBit = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed, firstBit)) {
                    // The spinner gets null and zero values for its other parameters, plus a
                    // remembered composable lambda built from ComposeLambda over title and content
                    // as its lambda argument.
                    PullToRefreshComponents.PullToRefreshSpinner(null, null, null, null, null, 0, 0L, 0L, null,
                            ComposableLambdaKt.rememberComposableLambda(1957650146, true, new ComposeLambda(this.title, this.content), composerImpl, 54), composerImpl, 805306368, 511);
                } else {
                    // When execution is not needed, the composer jumps past this group so the
                    // content emitted earlier stays in place.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Id 4 and every id from 5 upward behave the same: they call SessionHolder with flags
            // 0.
            case 4: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                boolean changed = (flags & 3) != 2;
                int firstBit = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed, firstBit)) {
                    SessionHolder.Render(this.title, this.content, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                boolean changed = (flags & 3) != 2;
                int firstBit = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed, firstBit)) {
                    SessionHolder.Render(this.title, this.content, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public ElkContentLambda(String str, Function1 function1, int i) {
        this.id = i;
        this.title = str;
        this.content = function1;
    }

    /**
     * The int i is ignored; only i1 becomes the id.
     */
    public ElkContentLambda(String str, Function1 function1, int i, int i1) {
        this.id = i1;
        this.title = str;
        this.content = function1;
    }
}

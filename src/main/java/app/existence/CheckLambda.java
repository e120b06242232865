/*
 * Acts as a two-argument Compose function whose branch is fixed by kind. The two-argument
 * constructor sets kind 0, which draws a label from the toggle state's toast error text. The
 * three-argument constructor sets kind 1, which re-runs the feature toggles section. Both branches
 * take a Composer and an Integer of changed flags and return Unit.
 */
package app.existence;

import app.feature.toggle.FeatureTogglesState;

import kotlin.Unit;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class CheckLambda implements Function2 {
    public final int kind;
    public final FeatureTogglesState source;
    public final Function1 owner;

    public CheckLambda(FeatureTogglesState source, Function1 owner) {
        this.kind = 0;
        this.source = source;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object context, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer) context;
        // The cast happens before the switch, so even kind 1, which ignores the flags, throws
        // ClassCastException on a non-Integer.
        Integer flags = (Integer) changed;
        switch (kind) {
            case 0: {
                int dirty = flags;
                // Example: flags 6 has low bits 2, giving false; flags 7 has low bits 3, giving
                // true.
                boolean shouldRun = (dirty & 3) != 2;
                Composer p = composer;
                if (p.shouldExecute(shouldRun, dirty & 1)) {
                    DebugScreenKt.LabelText(source.getToastErrorText(), owner, p, 0);
                } else {
                    p.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Restart path: re-runs the section with the forced changed flags
                int forcedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                DebugScreenKt.FeatureTogglesSection(source, owner, composer, forcedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    public CheckLambda(FeatureTogglesState source, Function1 owner, int marker) {
        this.kind = 1;
        this.source = source;
        this.owner = owner;
    }
}

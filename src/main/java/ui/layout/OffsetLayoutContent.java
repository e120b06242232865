/*
 * Compose content that draws an empty Box shifted by a fixed x and y offset, and skips the work
 * when the runtime allows.
 */
package ui.layout;

import kotlin.Unit;


import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.BoxKt;
import app.ui.util2.LayoutCalls;
import androidx.compose.ui.Modifier;


public final class OffsetLayoutContent implements Function2 {
    public final float offsetX;

    public final float offsetY;

    public OffsetLayoutContent(float x, float y) {
        this.offsetX = x;
        this.offsetY = y;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        int i = ((Integer)b).intValue();

        // A value of 2 in the low two bits means unchanged and not forced: i = 2 gives changed
        // false and forced 0, so shouldExecute may skip, while i = 3 runs.
        boolean changed = (i & 3) != 2;
        int forced = i & 1;
        Composer composer = (Composer) a;
        if (composer.shouldExecute(changed, forced)) {

            BoxKt.Box(
                    LayoutCalls.offset(Modifier.Companion, this.offsetX, this.offsetY), composer, 0);
        }
        else {
            // Even when skipped, the group still has to be closed.
            composer.skipToGroupEnd();
        }
		return Unit.INSTANCE;
	}
}

/*
 * Pointer-input handler that builds a TapGestureCallback from the box scope and the y, scale,
 * pointer and zoom-offset states, then hands it to y1_2.d with the pointer scope. A completed call
 * is reported as Unit.
 */
package app.productcard.navigation;

import I0.y1_2;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import kotlin.Unit;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import app.gestures.TapGestureCallback;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.input.pointer.PointerInputScope;

public final class PointerTapHandler implements PointerInputEventHandler {
    public final MutableState $pointerState;
    public final MutableFloatState $scale;
    /**
     * Despite its name, $x holds a BoxWithConstraintsScope, not a float state.
     */
    public final BoxWithConstraintsScope $x;
    public final MutableFloatState $y;
    public final MutableState $zoomOffset$delegate;

    public PointerTapHandler(BoxWithConstraintsScope $x, MutableFloatState $y, MutableFloatState $scale, MutableState $pointerState, MutableState $zoomOffset$delegate) {
        this.$x = $x;
        this.$y = $y;
        this.$scale = $scale;
        this.$pointerState = $pointerState;
        this.$zoomOffset$delegate = $zoomOffset$delegate;
    }

    @Override
    public final Object invoke(PointerInputScope $this$pointerInput, Continuation $completion) {
        // Three null arguments and 14 go to y1_2.d after the callback; only the suspension marker
        // is returned as is.
        Object coroutine_suspended = y1_2.d($this$pointerInput, new TapGestureCallback(this.$x, this.$y, this.$scale, this.$pointerState, this.$zoomOffset$delegate), null, null, null, $completion, 14);
        return coroutine_suspended == CoroutineSingletons.COROUTINE_SUSPENDED ? coroutine_suspended : Unit.INSTANCE;
    }
}

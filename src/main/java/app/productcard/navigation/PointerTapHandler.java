package app.productcard.navigation;

import I0.y1_2;
import L1.PointerInputScope;
import M0.t_2;
import al.Unit;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import app.gestures.TapGestureCallback;
import el.Continuation;
import fl.CoroutineSingletons;
import g1.X_2;
import g1.b0_2;

/**
 * Starts tap detection on the pointer scope with a callback holding the zoom state.
 */
public final class PointerTapHandler implements PointerInputEventHandler {
    public final X_2 $pointerState;
    public final b0_2 $scale;
    public final t_2 $x;
    public final b0_2 $y;
    public final X_2 $zoomOffset$delegate;

    public PointerTapHandler(t_2 $x, b0_2 $y, b0_2 $scale, X_2 $pointerState, X_2 $zoomOffset$delegate) {
        this.$x = $x;
        this.$y = $y;
        this.$scale = $scale;
        this.$pointerState = $pointerState;
        this.$zoomOffset$delegate = $zoomOffset$delegate;
    }

    @Override
    public final Object invoke(PointerInputScope $this$pointerInput, Continuation $completion) {
        // The trailing 14 is a bit mask marking the three null handlers as defaults.
        Object coroutine_suspended = y1_2.d($this$pointerInput, new TapGestureCallback(this.$x, this.$y, this.$scale, this.$pointerState, this.$zoomOffset$delegate), null, null, null, $completion, 14);
        return coroutine_suspended == CoroutineSingletons.COROUTINE_SUSPENDED ? coroutine_suspended : Unit.INSTANCE;
    }
}

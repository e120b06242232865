package app.productcard.navigation;

import I0.R0_2;
import kotlin.Unit;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.input.pointer.PointerInputScope;

/**
 * Pointer-input handler that starts an ImageZoomAnimator for the start coordinates and the shared
 * x, y, scale and pointer states. It passes the animator and the pointer scope to R0_2.b and turns
 * a completed call into Unit.
 */
public final class PointerDragHandler implements PointerInputEventHandler {
    public final MutableState $pointerState;
    public final MutableFloatState $scale;
    public final float $startX;
    public final float $startY;
    public final MutableFloatState $x;
    public final MutableFloatState $y;

    /**
     * The two leading floats become $startX and $startY, in that order.
     */
    public PointerDragHandler(float f, float f1, MutableFloatState $x, MutableFloatState $y, MutableFloatState $scale, MutableState $pointerState) {
        this.$startX = f;
        this.$startY = f1;
        this.$x = $x;
        this.$y = $y;
        this.$scale = $scale;
        this.$pointerState = $pointerState;
    }

    @Override
    public final Object invoke(PointerInputScope $this$pointerInput, Continuation $completion) {
        // The animator gets null as its last argument; the suspension marker passes through, and
        // any other result becomes Unit.
        Object coroutine_suspended = R0_2.b($this$pointerInput, new ImageZoomAnimator(this.$startX, this.$startY, this.$x, this.$y, this.$scale, this.$pointerState, null), $completion);
        return coroutine_suspended == CoroutineSingletons.COROUTINE_SUSPENDED ? coroutine_suspended : Unit.INSTANCE;
    }
}

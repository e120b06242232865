/*
 * Function2 that takes a Composer and an Integer and calls WidgetScreenRenderer.renderWidget with
 * the modifier, optional Integer, two long values, scale and rounded shape captured at
 * construction, then returns Unit.
 */
package checkout;

import kotlin.Unit;
import app.ui.util2.WidgetScreenRenderer;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class CheckoutAmountAction implements Function2 {
    public final Modifier session;
    public final Integer limit;
    public final long startTime;
    public final long duration;
    public final float scale;
    public final RoundedCornerShape format;

    public CheckoutAmountAction(Modifier modifier, Integer num, long j, long j2, float f, RoundedCornerShape brush, int i) {
        this.session = modifier;
        this.limit = num;
        this.startTime = j;
        this.duration = j2;
        this.scale = f;
        this.format = brush;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The second invoke argument is only cast and unboxed, so a non-Integer fails there; the
        // changed-flags value passed on is always updateChangedFlags(1), not anything taken from
        // the caller.
        WidgetScreenRenderer.renderWidget(this.session, this.limit, this.startTime, this.duration, this.scale, this.format, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}

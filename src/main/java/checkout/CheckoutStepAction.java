/*
 * Function2 taking a Composer and an Integer that calls DelegateReader.ShowLoadingIndicator with
 * the captured modifier, long and int, plus two more captured ints, then returns Unit.
 */
package checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.components2.DelegateReader;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class CheckoutStepAction implements Function2 {
    public final Modifier session;
    public final long entityId;
    public final int pageIndex;
    public final int pageSize;
    public final int flags;

    public CheckoutStepAction(Modifier modifier, long j, int i2, int i3, int i4) {
        this.session = modifier;
        this.entityId = j;
        this.pageIndex = i2;
        this.pageSize = i3;
        this.flags = i4;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // pageSize is ORed with 1 before updateChangedFlags, so bit 0 is always set; for example 4
        // becomes 5. flags goes through unchanged as the last argument.
        DelegateReader.ShowLoadingIndicator(this.session, this.entityId, this.pageIndex, composer, RecomposeScopeImplKt.updateChangedFlags(this.pageSize | 1), this.flags);
        return Unit.INSTANCE;
    }
}

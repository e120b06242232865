/*
 * Wraps a size table bottom sheet data object and a callback, so that invoking it with a Composer
 * repeats one call to t0_2.g.
 */
package app.gallery;

import kotlin.Unit;
import com.google.crypto.tink.shaded.protobuf.t0_2;
import events2.SizeTableBottomSheetData;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
public final class ResourceLambda implements Function2 {
    public final SizeTableBottomSheetData resource;
    public final Function0 content;
    public final int variant;

    /**
     * Only the fourth integer is kept, as variant; the third, named changed, is not stored.
     */
    public ResourceLambda(SizeTableBottomSheetData resource, Function0 content, int changed, int changed1) {
        this.variant = changed1;
        this.resource = resource;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int updateChangedFlags = this.variant;
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        Function0 function0 = this.content;
        SizeTableBottomSheetData size_table_bottom_sheet2 = this.resource;
        switch (updateChangedFlags) {
            case 0:
                // Both branches make the same call with updateChangedFlags(1), so the variant
                // value does not change the outcome.
                t0_2.g(size_table_bottom_sheet2, function0, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                t0_2.g(size_table_bottom_sheet2, function0, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}

/*
 * Composable callback that renders the snackbar for a ProductV2InfoBottomSheetData, calling
 * ProductCardLegacyScreenKt.showSnackbar with the stored state and action. It takes the Composer
 * and changed flags as its two arguments.
 */
package app.productcard.navigation;

import kotlin.Unit;
import events2.ProductV2InfoBottomSheetData;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class CardActionHandler implements Function2 {
    public final int kind;
    public final ProductV2InfoBottomSheetData state;
    public final Function0 action;

    /**
     * The third int parameter is accepted but not stored.
     */
    public CardActionHandler(ProductV2InfoBottomSheetData state, Function0 action, int i, int kind) {
        this.kind = kind;
        this.state = state;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kindValue = this.kind;
        Composer composer = (Composer) obj;
        Integer $changed = (Integer) obj2;
        // Unboxing throws NullPointerException on a null flag; the value itself is not used
        // further.
        $changed.intValue();
        // Either kind leads to the same call, with changed flags taken from updateChangedFlags(1)
        // rather than the incoming value.
        switch (kindValue) {
            case 0:
                ProductCardLegacyScreenKt.showSnackbar(this.state, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                ProductCardLegacyScreenKt.showSnackbar(this.state, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}

/*
 * Recomposition entry for an image gallery: when invoked with a Composer it calls
 * ImageGalleryKt.ImageGalleryContent again with the captured items, column count, content lambda,
 * click callback and modifier. It also forwards the saved changed and default flags so the call
 * matches the original.
 */
package app.productcard.navigation;

import kotlin.Unit;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class CardGridContent implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final int $columns;
    public final Function0 $content;
    public final List $items;
    public final Function1 $onClick;
    public final Modifier $scrollState;

    public CardGridContent(List $items, int $columns, Function0 $content, Function1 $onClick, Modifier $scrollState, int $$changed, int $$default) {
        this.$items = $items;
        this.$columns = $columns;
        this.$content = $content;
        this.$onClick = $onClick;
        this.$scrollState = $scrollState;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer $changed = (Integer) obj2;
        // The incoming flag value is ignored; only the saved $$changed is used.
        $changed.intValue();
        // OR-ing 1 sets the lowest bit first, e.g. $$changed 6 (binary 110) becomes 7 (111) before
        // updateChangedFlags.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ImageGalleryKt.ImageGalleryContent(this.$items, this.$columns, this.$content, this.$onClick, this.$scrollState, composer, $dirty, this.$$default);
        return Unit.INSTANCE;
    }
}

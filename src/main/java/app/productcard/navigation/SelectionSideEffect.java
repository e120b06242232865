package app.productcard.navigation;

import androidx.compose.foundation.pager.PagerState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;

/**
 * Click handler that reports the captured index to onSelect, updates the y state from the x state,
 * resets the pointer offset and then launches ImageLoadLambda for the pager and index. The steps
 * run in that order on each invocation.
 */
public final class SelectionSideEffect implements Function0 {
    public final Function1 $onSelect;
    public final int $index;
    public final CoroutineScope $scope;
    public final MutableFloatState $x;
    public final MutableFloatState $y;
    public final MutableState $pointerState;
    public final PagerState $selection;

    public SelectionSideEffect(Function1 $onSelect, int $index, CoroutineScope $scope, MutableFloatState $x, MutableFloatState $y, MutableState $pointerState, PagerState $selection) {
        this.$onSelect = $onSelect;
        this.$index = $index;
        this.$scope = $scope;
        this.$x = $x;
        this.$y = $y;
        this.$pointerState = $pointerState;
        this.$selection = $selection;
    }

    @Override
    public final Object invoke() {
        // onSelect runs before any state is touched, with the index boxed as an Integer.
        this.$onSelect.invoke(Integer.valueOf(this.$index));
        // Read into a local that is not used afterwards.
        float dimension = ImageGalleryKt.galleryDimension;
        float current = this.$x.h();
        this.$y.i(current);
        // setOffset receives the pointer state and the packed value 0L.
        ImageGalleryKt.setOffset(this.$pointerState, 0L);
        // launch returns at once, so invoke finishes before ImageLoadLambda's work; the launch
        // uses the empty context and default start.
        BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImageLoadLambda(this.$selection, this.$index, null));
        return Unit.INSTANCE;
    }
}

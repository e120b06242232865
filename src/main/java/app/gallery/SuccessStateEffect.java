/*
 * Coroutine body that reports a loaded image: if the Coil painter state is Success and
 * showOnSuccess is true, it calls onSuccess with the image id and the stored Size. create builds a
 * fresh copy bound to a new continuation, and invoke uses that copy to start the body with Unit,
 * so each launch gets its own instance.
 */
package app.gallery;

import app.content.ProductCardImage;
import kotlin.Unit;
import coil.compose.AsyncImagePainter;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.geometry.Size;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;

public final class SuccessStateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState imageState;
    public final Function2 onSuccess;
    public final ProductCardImage image;
    public final Size point;
    public final boolean showOnSuccess;

    public SuccessStateEffect(boolean showOnSuccess, Function2 suspendFunction2, ProductCardImage visibleFraction, Size x1Value, MutableState stateFlow, Continuation function22) {
        super(2, function22);
        this.showOnSuccess = showOnSuccess;
        this.onSuccess = suspendFunction2;
        this.image = visibleFraction;
        this.point = x1Value;
        this.imageState = stateFlow;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SuccessStateEffect(this.showOnSuccess, this.onSuccess, this.image, this.point, this.imageState, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SuccessStateEffect) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure. The body never suspends, so it runs
        // straight through and returns Unit.
        ResultKt.throwOnFailure(result);
        if ((((AsyncImagePainter.State) this.imageState.getValue()) instanceof AsyncImagePainter.State.Success) && this.showOnSuccess) {
            this.onSuccess.invoke(this.image.getImageId(), this.point);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that checks once whether the state in imageState is a Coil 3 AsyncImagePainter
 * Success. If showOnSuccess is also true, it passes the image's imageId and the FloatPair point to
 * onSuccess. invoke makes a fresh instance through create and starts it with Unit; nothing
 * suspends, so the check runs as soon as the coroutine starts.
 */
package app.gallery;

import app.content.ProductCardImage;
import kotlin.Unit;
import coil3.compose.AsyncImagePainter;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import geometry.FloatPair;
import image.ImageState;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;

public final class SuccessStateObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProductCardImage image;
    public final MutableState imageState;
    public final Function2 onSuccess;
    public final FloatPair point;
    public final boolean showOnSuccess;

    public SuccessStateObserver(boolean showOnSuccess, Function2 suspendFunction2, ProductCardImage visibleFraction, FloatPair x1Value, MutableState stateFlow, Continuation function22) {
        super(2, function22);
        this.showOnSuccess = showOnSuccess;
        this.onSuccess = suspendFunction2;
        this.image = visibleFraction;
        this.point = x1Value;
        this.imageState = stateFlow;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies the captured fields into a new instance tied to the given continuation; the scope
        // argument is not used.
        return new SuccessStateObserver(this.showOnSuccess, this.onSuccess, this.image, this.point, this.imageState, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SuccessStateObserver) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The state is first cast to ImageState, so a non-null value of any other type throws
        // ClassCastException before the Success test. With showOnSuccess false, nothing is called.
        if ((((ImageState) this.imageState.getValue()) instanceof AsyncImagePainter.State.Success) && this.showOnSuccess) {
            this.onSuccess.invoke(this.image.imageId, this.point);
        }
        return Unit.INSTANCE;
    }
}

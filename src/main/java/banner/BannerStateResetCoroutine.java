/*
 * Takes the current BannersViewModelState from an ActionContext and returns a copy$default of it.
 * All seven explicit arguments are null and the mask is fixed. It launches nothing, checks nothing
 * and never suspends; invoke binds an instance to the context and runs it right away.
 */
package banner;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.state2.ActionContext;
import kotlin.ResultKt;

public final class BannerStateResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object context;

    /**
     * The arity comes from the caller; create always passes 2.
     */
    public BannerStateResetCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BannerStateResetCoroutine bannerStateResetCoroutine = new BannerStateResetCoroutine(2, continuation);
        bannerStateResetCoroutine.context = obj;
        return bannerStateResetCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BannerStateResetCoroutine) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.context;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Which fields differ from the current state is decided by copy$default from the fixed
        // mask 1999 and the null arguments.
        return BannersViewModelState.copy$default((BannersViewModelState) actionContext.state, null, null, null, null, null, null, null, 1999);
    }
}

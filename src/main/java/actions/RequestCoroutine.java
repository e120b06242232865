/*
 * A suspend lambda that forwards a phone and code pair to the checkout view model as an
 * InitialArgsChanged action. A caller starts it in a CoroutineScope, and invoke builds a fresh
 * copy through create and runs its body at once. That body never suspends, so invoke always
 * returns Unit.
 */
package actions;

import app.auth.flow.CheckoutViewModel;

import checkout.event.InitialArgsChanged;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class RequestCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String code;
    public final String phone;
    public final CheckoutViewModel presenter;
    public RequestCoroutine(CheckoutViewModel loginViewModel, String phone, String code, Continuation continuation) {
          super(2, continuation);
          this.presenter = loginViewModel;
          this.phone = phone;
          this.code = code;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
          // Each start gets a new instance bound to the given continuation, carrying the same
          // presenter, phone and code.
          return new RequestCoroutine(presenter, this.phone, this.code, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
          RequestCoroutine coroutine = (RequestCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
          Unit unit = Unit.INSTANCE;
          coroutine.invokeSuspend(unit);
          return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
          Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
          // Rethrows if the resumed result holds a failure, before any action is sent.
          ResultKt.throwOnFailure($result);
          presenter.onAction(new InitialArgsChanged(this.phone, this.code));
          return Unit.INSTANCE;
    }
}

package app.orders;

import kotlinx.coroutines.CoroutineScope;

/**
 * Reports the fixed source "main_screen" to the given callback and finishes without suspending.
 */
public final class MainScreenNavigationAction extends gl.i_2 implements pl.n {
    public final pl.k action;

    public MainScreenNavigationAction(el.c_2 continuation, pl.k function1) {
        this.action = function1;
        super(2, continuation);
    }

    @Override
    public final el.c_2 create(Object obj, el.c_2 continuation) {
        return new MainScreenNavigationAction(continuation, this.action);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MainScreenNavigationAction mainScreenNavigationAction = (MainScreenNavigationAction) create((CoroutineScope) obj, (el.c_2) obj2);
        al.C_2 unit = al.C_2.a;
        mainScreenNavigationAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        fl.a_2 coroutineSingletons = fl.a_2.COROUTINE_SUSPENDED;
        X7.a_2.N0(obj);
        this.action.invoke("main_screen");
        return al.C_2.a;
    }
}

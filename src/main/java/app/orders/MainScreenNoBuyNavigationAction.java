package app.orders;

import kotlinx.coroutines.CoroutineScope;

/**
 * Reports the fixed source "main_screen_no_buy" to the given callback and finishes without
 * suspending.
 */
public final class MainScreenNoBuyNavigationAction extends gl.i_2 implements pl.n {
    public final pl.k action;

    public MainScreenNoBuyNavigationAction(el.c_2 continuation, pl.k function1) {
        this.action = function1;
        super(2, continuation);
    }

    @Override
    public final el.c_2 create(Object obj, el.c_2 continuation) {
        return new MainScreenNoBuyNavigationAction(continuation, this.action);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MainScreenNoBuyNavigationAction mainScreenNoBuyNavigationAction = (MainScreenNoBuyNavigationAction) create((CoroutineScope) obj, (el.c_2) obj2);
        al.C_2 unit = al.C_2.a;
        mainScreenNoBuyNavigationAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        fl.a_2 coroutineSingletons = fl.a_2.COROUTINE_SUSPENDED;
        X7.a_2.N0(obj);
        this.action.invoke("main_screen_no_buy");
        return al.C_2.a;
    }
}

package app.ui.content;

import kotlinx.coroutines.CoroutineScope;

import al.C_2;

import g1.S0_2;

import pl.n;

/**
 * Effect that reports the current scale once each time it is launched; it does not collect later
 * changes by itself.
 */
public final class ScaleCollectEffect extends gl.i_2 implements n {
    public final pl.k onScale;
    public final S0_2 scaleState;

    public ScaleCollectEffect(pl.k onScale, S0_2 scaleState, el.c_2 completion) {
        super(2, completion);
        this.onScale = onScale;
        this.scaleState = scaleState;
    }

    @Override
    public final el.c_2 create(Object value, el.c_2 completion) {
        return new ScaleCollectEffect(this.onScale, this.scaleState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ScaleCollectEffect effect = (ScaleCollectEffect) create((CoroutineScope) scope, (el.c_2) completion);
        C_2 unit = C_2.a;
        // Runs the body directly; it never suspends, so the result is returned at once.
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        fl.a_2 coroutineSingletons = fl.a_2.COROUTINE_SUSPENDED;
        X7.a_2.N0(result);
        // Reads the state value once at run time, so the callback gets the latest scale.
        float scale = ((o2.h_2) this.scaleState.getValue()).a;
        this.onScale.invoke(new o2.h_2(scale));
        return C_2.a;
    }
}

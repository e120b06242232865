package eventhandlers;

import androidx.compose.foundation.layout.LayoutWeightElement;

import g1.p_2;
import functions.o_2;
import s1.s_2;

public final class WeightModifier implements o_2 {

    @Override
    public final Object invoke(Object $receiver, Object $composer, Object $dirty) {
        s_2 modifier = (s_2) $receiver;
        p_2 composer = (p_2) $composer;
        ((Number) $dirty).intValue();
        composer.T(-496103521);
        // The weight is fixed at 1.0f, so this check and the clamp below never fire.
        if (!(1.0f > 0.0f)) {
            N0.a_2.a("invalid weight; must be greater than zero");
        }
        s_2 e = modifier.e(new LayoutWeightElement(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0f, true));
        composer.p(false);
        return e;
    }
}

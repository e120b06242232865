/*
 * Modifier function that appends a layout weight of 1.0, with fill enabled, to its receiver inside
 * a replace group keyed -496103521. The dirty argument is ignored.
 */
package eventhandlers;

import androidx.compose.foundation.layout.LayoutWeightElement;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class WeightModifier implements Function3 {

    @Override
    public final Object invoke(Object $receiver, Object $composer, Object $dirty) {
        Modifier modifier = (Modifier) $receiver;
        Composer composer = (Composer) $composer;
        ((Number) $dirty).intValue();
        composer.startReplaceGroup(-496103521);
        if (!(1.0f > 0.0f)) {
            androidx.compose.foundation.layout.internal.InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
        }
        // With the constant 1.0 the positivity check passes and the clamp keeps 1.0, so every call
        // adds the same weight element.
        Modifier e = modifier.then(new LayoutWeightElement(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0f, true));
        composer.endReplaceGroup();
        return e;
    }
}

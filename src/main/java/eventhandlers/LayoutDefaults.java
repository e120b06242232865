/*
 * Supplies a tween of 200 ms with no delay, using the shared paddingSpec easing; each call returns
 * a new TweenSpec.
 */
package eventhandlers;

import androidx.compose.animation.core.TweenSpec;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingFunctionsKt;

public abstract class LayoutDefaults {
    public static final Easing paddingSpec = EasingFunctionsKt.a;

    public static final TweenSpec defaultPadding() {
        return androidx.compose.animation.core.AnimationSpecKt.tween(200, 0, paddingSpec);
    }
}

/*
 * Builds Compose enter and exit transitions and the shared spring specs. The static fields are
 * created once when the class loads. Every factory wraps one TransitionData, holding exactly one
 * non-null slot (a Fade, a Slide or a ChangeSize), in an EnterTransitionImpl or an
 * ExitTransitionImpl. The factories that take a flag use bit 0 or bit 1 of it to replace an
 * argument with a default.
 */
package app.ui.infocard;

import androidx.compose.animation.ChangeSize;
import E0.P_2;
import androidx.compose.animation.EnterTransitionImpl;
import androidx.compose.animation.ExitTransitionImpl;
import androidx.compose.animation.Fade;
import androidx.compose.animation.Slide;
import androidx.compose.animation.TransitionData;
import E0.y_2;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.Alignment;

public abstract class AnimationSpecs {

    public static final TwoWayConverter defaultSpec;
    public static final SpringSpec floatSpec;
    public static final SpringSpec offsetSpec;
    public static final SpringSpec intSpec;

    static {
        y_2 start = y_2.i;
        y_2 end = y_2.j;
        TwoWayConverter source = androidx.compose.animation.core.VectorConvertersKt.getVectorConverter(kotlin.jvm.internal.FloatCompanionObject.INSTANCE);
        defaultSpec = androidx.compose.animation.core.VectorConvertersKt.TwoWayConverter(start, end);
        // No-bounce damping with stiffness 400 and no visibility threshold; the two specs below
        // use the same damping and stiffness.
        floatSpec = androidx.compose.animation.core.AnimationSpecKt.spring(androidx.compose.animation.core.Spring.DampingRatioNoBouncy, 400.0f, null);
        long j = 1;
        // The threshold packs x into the high 32 bits and y into the low 32. With j = 1 this is
        // 0x0000000100000001, an offset of one on each axis.
        offsetSpec = androidx.compose.animation.core.AnimationSpecKt.spring(androidx.compose.animation.core.Spring.DampingRatioNoBouncy, 400.0f, new IntOffset((j & 4294967295L) | (j << 32)));
        long j2 = 1;
        // Same packing for IntSize, giving a threshold of 1 by 1.
        intSpec = androidx.compose.animation.core.AnimationSpecKt.spring(androidx.compose.animation.core.Spring.DampingRatioNoBouncy, 400.0f, new IntSize((j2 & 4294967295L) | (j2 << 32)));
    }

    /**
     * Both this and createExitAnimator put an ChangeSize in the same TransitionData slot. The only difference is
     * the enter or exit wrapper.
     */
    public static final EnterTransitionImpl createEnterAnimator(FiniteAnimationSpec animationSpec, Function1 channel, Alignment alignment) {
        // The mask 59 is binary 111011, clear only at bit 2, the third slot, which is the one
        // given a value here.
        return new EnterTransitionImpl(new TransitionData(null, null, new ChangeSize(animationSpec, channel, alignment), null, null, 59));
    }

    public static EnterTransitionImpl createEnterSpec(TweenSpec provider, int flag) {
        // Bit 0 of flag picks the no-bounce spring at stiffness 400 over provider: flag 1 or 3
        // ignores provider, while flag 0 or 2 uses it.
        FiniteAnimationSpec spec = (flag & 1) != 0 ? androidx.compose.animation.core.AnimationSpecKt.spring(androidx.compose.animation.core.Spring.DampingRatioNoBouncy, 400.0f, null) : provider;
        // Mask 62 is binary 111110, clear only at bit 0, the Fade slot.
        return new EnterTransitionImpl(new TransitionData(new Fade(spec), null, null, null, null, 62));
    }

    public static ExitTransitionImpl createExitSpec(TweenSpec provider, int flag) {
        FiniteAnimationSpec spec = (flag & 1) != 0 ? androidx.compose.animation.core.AnimationSpecKt.spring(androidx.compose.animation.core.Spring.DampingRatioNoBouncy, 400.0f, null) : provider;
        // Same selection and mask as createEnterSpec, wrapped as an exit transition.
        return new ExitTransitionImpl(new TransitionData(new Fade(spec), null, null, null, null, 62));
    }

    public static final ExitTransitionImpl createExitAnimator(FiniteAnimationSpec animationSpec, Function1 channel, Alignment alignment) {
        return new ExitTransitionImpl(new TransitionData(null, null, new ChangeSize(animationSpec, channel, alignment), null, null, 59));
    }

    public static EnterTransitionImpl createFlingSpec(int flag, Function1 channel) {
        // Built fresh on each call with the same values as offsetSpec, a threshold of one on both
        // axes.
        SpringSpec spring = androidx.compose.animation.core.AnimationSpecKt.spring(androidx.compose.animation.core.Spring.DampingRatioNoBouncy, 400.0f, new IntOffset((1L & 4294967295L) | (1L << 32)));
        // Bit 1 of flag (value 2) swaps channel for y_2.n, so flag 2 ignores channel while flag 1
        // keeps it.
        Function1 function1 = (flag & 2) != 0 ? y_2.n : channel;
        // Mask 61 is binary 111101, clear only at bit 1, the Slide slot.
        return new EnterTransitionImpl(new TransitionData(null, new Slide(new P_2(2, function1), spring), null, null, null, 61));
    }

    public static ExitTransitionImpl createDecaySpec(int flag, Function1 channel) {
        SpringSpec spring = androidx.compose.animation.core.AnimationSpecKt.spring(androidx.compose.animation.core.Spring.DampingRatioNoBouncy, 400.0f, new IntOffset((1L & 4294967295L) | (1L << 32)));
        // Same bit-1 rule as createFlingSpec, but the fallback is y_2.o and P_2 receives 4 instead
        // of 2.
        Function1 function1 = (flag & 2) != 0 ? y_2.o : channel;
        return new ExitTransitionImpl(new TransitionData(null, new Slide(new P_2(4, function1), spring), null, null, null, 61));
    }
}

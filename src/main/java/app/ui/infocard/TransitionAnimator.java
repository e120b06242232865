/*
 * Layout modifier node that measures one child and, while a Transition over EnterExitState runs,
 * gives it an animated size and offset. d() has three paths. When the measure scope's U() is true,
 * it places the child at its measured size and stores that size in lastSize. When isVisible
 * returns true, it drives the deferred animations and aligns the child inside the animated size.
 * Otherwise it places the child unchanged. alignment is cached between passes, and z0() resets
 * lastSize to the invalid size.
 */
package app.ui.infocard;

import E0.B_2;
import androidx.compose.animation.ChangeSize;
import E0.I_2;
import E0.J_2;
import E0.T_2;
import E0.U;
import E0.V_2;
import androidx.compose.animation.EnterTransitionImpl;
import androidx.compose.animation.ExitTransitionImpl;
import androidx.compose.animation.LayoutModifierNodeWithPassThroughIntrinsics;
import E0.g_2;
import androidx.compose.animation.TransitionData;
import E0.y_2;
import androidx.compose.animation.core.Transition;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import app.ui.util2.d_2;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.Alignment;

public final class TransitionAnimator extends LayoutModifierNodeWithPassThroughIntrinsics {

    /**
     * Its IntSize value becomes the reported layout size in d(); when null, the measured size is
     * used.
     */
    public androidx.compose.animation.core.Transition.DeferredAnimation enterAnimation;
    /**
     * Its IntOffset value goes to T_2 on its own as changePositionOffset; null gives 0.
     */
    public androidx.compose.animation.core.Transition.DeferredAnimation exitAnimation;
    /**
     * Its IntOffset value goes into totalOffset together with the alignment offset; null gives 0.
     */
    public androidx.compose.animation.core.Transition.DeferredAnimation decayAnimation;
    public final V_2 enterProperty;
    public final V_2 exitProperty;
    public Transition transition;
    public EnterTransitionImpl enterData;
    public ExitTransitionImpl exitData;
    public I_2 lastData;
    public Function0 isVisible;
    public Alignment alignment;
    /**
     * Packed size, with the first value in the high 32 bits and the second in the low 32. It holds
     * the invalid size until the first path of d() measures, and again after z0().
     */
    public long lastSize;

    public TransitionAnimator(Transition transition, androidx.compose.animation.core.Transition.DeferredAnimation enterAnimation, androidx.compose.animation.core.Transition.DeferredAnimation exitAnimation, androidx.compose.animation.core.Transition.DeferredAnimation decayAnimation, EnterTransitionImpl enterData, ExitTransitionImpl exitData, Function0 isVisible, I_2 data) {
        super(0);
        this.transition = transition;
        this.enterAnimation = enterAnimation;
        this.exitAnimation = exitAnimation;
        this.decayAnimation = decayAnimation;
        this.enterData = enterData;
        this.exitData = exitData;
        this.isVisible = isVisible;
        this.lastData = data;
        this.lastSize = androidx.compose.animation.AnimationModifierKt.getInvalidSize();
        d_2.b(0, 0, 15);
        // Created with this node and 0 or 1. enterProperty is the first argument for
        // enterAnimation, and exitProperty the first for decayAnimation.
        this.enterProperty = new V_2(this, 0);
        this.exitProperty = new V_2(this, 1);
    }

    /**
     * When moving PreEnter to Visible, the enter alignment wins; otherwise the exit one does. Each
     * falls back to the other side, and the result is null if neither has an ChangeSize.
     */
    public final Alignment findTargetAlignment() {
        boolean isVisibleNow = this.transition.f().b(EnterExitState.PreEnter, EnterExitState.Visible);
        Alignment exitAlignment = null;
        Alignment enterAlignment = null;

        if (isVisibleNow) {
            ChangeSize h = this.enterData.a.c;
            if (h != null) {
                enterAlignment = h.a;
            }
            if (enterAlignment == null) {
                ChangeSize h2 = this.exitData.a.c;
                if (h2 != null) {
                    exitAlignment = h2.a;
                }
                return exitAlignment;
            }
            return enterAlignment;
        }

        // From here the names are swapped: enterAlignment holds the exit side's alignment and
        // exitAlignment the enter side's fallback.
        ChangeSize h3 = this.exitData.a.c;
        if (h3 != null) {
            enterAlignment = h3.a;
        }
        if (enterAlignment == null) {
            ChangeSize h4 = this.enterData.a.c;
            if (h4 != null) {
                exitAlignment = h4.a;
            }
            return exitAlignment;
        }
        return enterAlignment;
    }

    @Override
    public final MeasureResult d(MeasureScope $this$measure, Measurable measurable, long constraints) {
        // While the two transition values compared here are equal, the cached alignment is
        // dropped. Once they differ, it is computed on the first pass and reused until they match
        // again.
        if (this.transition.a.S0() == this.transition.d.getValue()) {
            this.alignment = null;
        } else if (this.alignment == null) {
            Alignment targetAlignment = this.findTargetAlignment();
            if (targetAlignment == null) {
                // Top-start is the fallback when neither enter nor exit data has a ChangeSize, so
                // alignment is non-null whenever the values differ.
                targetAlignment = Alignment.Companion.getTopStart();
            }
            this.alignment = targetAlignment;
        }

        if ($this$measure.U()) {
            Placeable drawPainter = measurable.y(constraints);
            // Packs the Placeable's first value into the high 32 bits and the second into the low
            // 32. For example, 300 and 200 give (300L << 32) | 200. The mask keeps a negative low
            // value from spreading into the high half.
            long packedSize = ((long) drawPainter.a << 32) | (drawPainter.b_3 & 0xFFFFFFFFL);
            // Stored so the animated path passes this size, rather than a newer one, to the U
            // callbacks and to the alignment.
            this.lastSize = packedSize;
            int width = (int) (packedSize >> 32);
            int height = (int) ((long) (packedSize & 0xFFFFFFFFL));
            return $this$measure.p(width, height, kotlin.collections.MapsKt.emptyMap(), new B_2(drawPainter, 1));
        } else if ((Boolean) this.isVisible.invoke()) {
            I_2 lastProperty = this.lastData;
            androidx.compose.animation.core.Transition.DeferredAnimation lastAnimation = lastProperty.a;
            EnterTransitionImpl valueState = lastProperty.d;
            ExitTransitionImpl valueState2 = lastProperty.e;
            androidx.compose.animation.core.Transition.DeferredAnimation.DeferredAnimationData valueState3 = null;

            if (lastAnimation != null) {
                // The animations in the a, b and f fields of lastData are each set up only when
                // present. A missing one leaves its value null inside the g_2 handed to placement.
                valueState3 = lastAnimation.a(new J_2(valueState, valueState2, 0), new J_2(valueState, valueState2, 1));
            }

            androidx.compose.animation.core.Transition.DeferredAnimation lastProperty3 = lastProperty.b;
            androidx.compose.animation.core.Transition.DeferredAnimation.DeferredAnimationData offsetProperty = null;
            if (lastProperty3 != null) {
                offsetProperty = lastProperty3.a(new J_2(valueState, valueState2, 2), new J_2(valueState, valueState2, 3));
            }

            if (lastProperty.c.a.S0() == EnterExitState.PreEnter) {
                TransitionData exitSpec = valueState2.a;
            } else {
                TransitionData exitSpec = valueState2.a;
            }

            androidx.compose.animation.core.Transition.DeferredAnimation.DeferredAnimationData floatProperty = null;
            androidx.compose.animation.core.Transition.DeferredAnimation lastProperty5 = lastProperty.f;
            if (lastProperty5 != null) {
                floatProperty = lastProperty5.a(y_2.k, new g_2(null, valueState, valueState2, 2));
            }

            g_2 lastProperty6 = new g_2(valueState3, offsetProperty, floatProperty, 1);
            Placeable drawPainter = measurable.y(constraints);
            long packedSize = ((long) drawPainter.a << 32) | (drawPainter.b_3 & 0xFFFFFFFFL);
            // usedSize falls back to the fresh measurement only while lastSize is still the
            // invalid size, for example on the first animated pass after z0().
            long usedSize = !IntSize.a(this.lastSize, androidx.compose.animation.AnimationModifierKt.getInvalidSize()) ? this.lastSize : packedSize;

            androidx.compose.animation.core.Transition.DeferredAnimation enterProperty = this.enterAnimation;
            androidx.compose.animation.core.Transition.DeferredAnimation.DeferredAnimationData enterPropertyForLayout = null;
            if (enterProperty != null) {
                enterPropertyForLayout = enterProperty.a(this.enterProperty, new U(this, usedSize, 0));
            }

            // Without enterAnimation, the child's own measured size is used; either value is
            // passed with the constraints to d_2.d.
            long measuredSize = d_2.d(constraints, enterPropertyForLayout != null ? ((IntSize) enterPropertyForLayout.getValue()).a : packedSize);

            androidx.compose.animation.core.Transition.DeferredAnimation changeAnimation = this.exitAnimation;
            long changePositionOffset = 0;
            if (changeAnimation != null) {
                changePositionOffset = ((IntOffset) changeAnimation.a(
                        y_2.p, new U(this, usedSize, 1)).getValue()).a;
            }

            androidx.compose.animation.core.Transition.DeferredAnimation decayAnimation = this.decayAnimation;
            long decayPositionOffset = 0;
            if (decayAnimation != null) {
                decayPositionOffset = ((IntOffset) decayAnimation.a(
                        this.exitProperty, new U(this, usedSize, 2)).getValue()).a;
            }

            long animatedOffset = 0;
            Alignment currentAlignment = this.alignment;
            if (currentAlignment != null) {
                // Layout direction is fixed to Ltr here. alignment is null only on passes where
                // the transition values matched, which gives an offset of 0.
                animatedOffset = currentAlignment.a(usedSize, measuredSize, LayoutDirection.Ltr);
            }

            // changePositionOffset stays out of this sum and reaches T_2 as a separate argument.
            long totalOffset = IntOffset.c(animatedOffset, decayPositionOffset);

            int width = (int) (measuredSize >> 32);
            int height = (int) ((long) (measuredSize & 0xFFFFFFFFL));
            // The width and height given to p come from measuredSize, not from the child's own
            // measurement.
            return $this$measure.p(width, height, kotlin.collections.MapsKt.emptyMap(), new T_2(drawPainter, totalOffset, changePositionOffset, lastProperty6, 0));
        } else {
            Placeable drawPainter = measurable.y(constraints);
            // No animation: the child is reported and placed at its own measured size.
            return $this$measure.p(drawPainter.a, drawPainter.b_3, kotlin.collections.MapsKt.emptyMap(), new B_2(drawPainter, 2));
        }
    }

    @Override
    public final void z0() {
        // After this reset, the next animated pass takes usedSize from a fresh measurement instead
        // of an older stored one.
        this.lastSize = androidx.compose.animation.AnimationModifierKt.getInvalidSize();
    }
}

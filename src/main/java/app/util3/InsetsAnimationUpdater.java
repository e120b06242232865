/*
 * Drives a window-insets animation frame by frame. Each animator update stores the current
 * fraction on the controller's state, picks an insets builder for the running platform level, and
 * interpolates the masked inset types between the start and end insets. It then dispatches the
 * built result as progress to the controller.
 */
package app.util3;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;

import java.util.Collections;

import graphics.EdgeInsets;

public final class InsetsAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public final BannerState controller;
    public final WindowInsetsState startInsets;
    public final WindowInsetsState endInsets;
    /**
     * Bit mask of inset types to animate. A type whose bit is clear keeps its start insets on
     * every frame.
     */
    public final int typeMask;

    public InsetsAnimationUpdater(BannerState controller, WindowInsetsState startInsets,
                                  WindowInsetsState endInsets, int typeMask, View view) {
        this.controller = controller;
        this.startInsets = startInsets;
        this.endInsets = endInsets;
        this.typeMask = typeMask;
        this.view = view; // Speichern der View-Referenz
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        controller.state.setFraction(fraction);

        // The fraction is read back from the state after being stored, and that read value is what
        // drives the interpolation.
        float fract = controller.state.getFraction();

        final OrderCardOption insetsBuilder;
        // The builder class depends on SDK level: 34 and up, 30 to 33, 29, and anything older each
        // get their own.
        if (Build.VERSION.SDK_INT >= 34) {
            insetsBuilder = new WindowInsetsBuilder34(startInsets);
        } else if (Build.VERSION.SDK_INT >= 30) {
            insetsBuilder = new BannerTrackers(startInsets);
        } else if (Build.VERSION.SDK_INT >= 29) {
            insetsBuilder = new BannerButtons(startInsets);
        } else {
            insetsBuilder = new WindowInsetsBuilderBase(startInsets);
        }

        // Walk every inset type bit; only types in typeMask are interpolated, the rest keep the start value.
        for (int type = 1; type <= 1 << 9; type <<= 1) {
            if ((typeMask & type) == 0) {
                insetsBuilder.setInsets(type, startInsets.holder.getInsets(type));
                continue;
            }

            EdgeInsets source = startInsets.holder.getInsets(type);
            EdgeInsets target = endInsets.holder.getInsets(type);

            // Each edge is the start-to-end difference scaled by the remaining fraction. With
            // source.left 100, target.left 20 and fraction 0.25, the left value is 80 × 0.75 = 60.
            float floatDiffLeft = (source.left - target.left) * (1 - fract);
            float floatDiffTop = (source.top - target.top) * (1 - fract);
            float floatDiffRight = (source.right - target.right) * (1 - fract);
            float floatDiffBottom = (source.bottom - target.bottom) * (1 - fract);

            insetsBuilder.setInsets(type, WindowInsetsState.withInsets(source,
                    (int) (floatDiffLeft + 0.5),
                    (int) (floatDiffTop + 0.5),
                    (int) (floatDiffRight + 0.5),
                    (int) (floatDiffBottom + 0.5)));
        }

        WindowInsetsState result = insetsBuilder.build();

        // Progress is delivered only to this controller, wrapped as a one-element list.
        InsetsUtil.dispatchProgress(view, result,
                Collections.singletonList(controller));
    }
}

/*
 * Static helpers that turn on StaticLayout fallback line spacing and set a window's display cutout
 * mode.
 */
package app.ui.accessibility;

import android.text.StaticLayout;
import android.view.WindowManager;

public abstract class DisplayCutoutHelper {
    public static void setFallbackLineSpacing(StaticLayout.Builder builder) {
        builder.setUseLineSpacingFromFallbacks(true);
    }

    public static void setDefaultCutout(WindowManager.LayoutParams ctx) {
        // Writes 1, the platform's SHORT_EDGES mode.
        ctx.layoutInDisplayCutoutMode = 1;
    }

    public static void setShortEdges(WindowManager.LayoutParams ctx) {
        // Writes 3, the platform's ALWAYS mode.
        ctx.layoutInDisplayCutoutMode = 3;
    }
}

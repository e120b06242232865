/*
 * Captures the arguments of one ComposeScreens.titledDialog call so Compose can rerun it: invoke
 * receives the Composer and replays the stored values with the saved change and default masks.
 */
package app.compose.webview;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BindLambda implements Function2 {
    public final String $value;
    public final boolean $enabled;
    public final Function0 $content;
    public final ComposableLambda $onDismiss;
    public final ComposableLambda $buttons;
    public final int $$changed;
    public final int $$default;

    public BindLambda(String value, boolean enabled, Function0 content, ComposableLambda onDismiss, ComposableLambda buttons, int changed, int defaults) {
        this.$value = value;
        this.$enabled = enabled;
        this.$content = content;
        this.$onDismiss = onDismiss;
        this.$buttons = buttons;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composeContext = (Composer) obj;
        ((Integer) changed).getClass();
        // The Integer argument is only cast, which throws on a non-Integer value; the stored
        // $$changed, with its lowest bit set by the OR, is what reaches titledDialog, so the
        // replayed call is treated as forced.
        ComposeScreens.titledDialog(this.$value, this.$enabled, this.$content, this.$onDismiss, this.$buttons, composeContext, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}

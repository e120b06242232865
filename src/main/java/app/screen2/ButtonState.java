/*
 * Mutable holder that pairs a button's ButtonConfig with its Marker content and its click
 * callback.
 */
package app.screen2;

import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig;

import kotlin.jvm.functions.Function0;

public final class ButtonState {
    public Marker content;
    public ButtonConfig config;
    public Function0 onClick;
}

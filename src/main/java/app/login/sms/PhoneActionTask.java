/*
 * Composable restart callback that stores the arguments of one of two composable calls and replays
 * that call each time it is invoked with a Composer. The first constructor sets $id$ to 0 for
 * LoginSmsScreens.inputScreen, and the second sets it to 1 for ScreenRecordingCallback.render.
 * invoke switches on $id$, casts arg$1 to arg$8 back to the types its constructor stored, and
 * forwards the saved changed and defaults masks.
 */
package app.login.sms;

import kotlin.Unit;

import app.profile.ui.ScreenRecordingCallback;

import app.text2.ButtonUiConfig;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import composeui.Alignment;


import androidx.compose.ui.Modifier;

import layout.LayoutOption;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PhoneActionTask implements Function2 {
    /**
     * Selects which stored call invoke replays; it is fixed by whichever constructor ran.
     */
    public final int $id$;
    public final Object arg$1;
    public final Object arg$2;
    public final Object arg$3;
    public final Object arg$4;
    public final Object arg$5;
    public final Object arg$6;
    public final Object arg$7;
    public final Object arg$8;
    /**
     * changed and defaults are saved at construction and reused unchanged on every replay, so each
     * call receives the same masks.
     */
    public final int changed;
    public final int defaults;

    /**
     * Arguments are stored in order from arg$1 to arg$8 and unpacked in the same order in case 0.
     */
    public PhoneActionTask(LoginSmsInputScreenData loginSmsInputScreenData, ButtonUiConfig buttonUiConfig, MutableState mutableState, Function0 function0, Function0 function02, Function1 function1, MutableState mutableState2, Function2 function2, int i, int i2) {
        this.$id$ = 0;
        this.arg$1 = loginSmsInputScreenData;
        this.arg$2 = buttonUiConfig;
        this.arg$3 = mutableState;
        this.arg$4 = function0;
        this.arg$5 = function02;
        this.arg$6 = function1;
        this.arg$7 = mutableState2;
        this.arg$8 = function2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$id$) {
            case 0:
                Composer composer = (Composer) obj;
                // The second argument must be an Integer; it is unboxed, but its value is not
                // passed on.
                int intValue = ((Integer) obj2).intValue();
                LoginSmsInputScreenData loginSmsInputScreenData = (LoginSmsInputScreenData) this.arg$1;
                ButtonUiConfig buttonUiConfig = (ButtonUiConfig) this.arg$2;
                MutableState mutableState = (MutableState) this.arg$3;
                Function0 function0 = (Function0) this.arg$4;
                Function0 function02 = (Function0) this.arg$5;
                Function1 function1 = (Function1) this.arg$6;
                MutableState mutableState2 = (MutableState) this.arg$7;
                Function2 function2 = (Function2) this.arg$8;
                // The stored changed mask has its lowest bit set before updateChangedFlags adjusts
                // it for the call.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LoginSmsScreens.inputScreen(loginSmsInputScreenData, buttonUiConfig, mutableState, function0, function02, function1, mutableState2, function2, composer, flags, this.defaults);
                return Unit.INSTANCE;
            // Any $id$ other than 0 lands here, and only the second constructor produces such an
            // object, with $id$ 1.
            default:
                Composer composer2 = (Composer) obj;
                // Read the same way as in case 0, and likewise not passed on.
                int intValue2 = ((Integer) obj2).intValue();
                // Id 1 keeps its third app.error.ItemProvider in arg$7 and shifts the next items into arg$4
                // to arg$6, so the unpacking must mirror the second constructor.
                app.error.ItemProvider itemProvider = (app.error.ItemProvider) this.arg$1;
                app.error.ItemProvider itemProvider2 = (app.error.ItemProvider) this.arg$2;
                Modifier modifierCompanion = (Modifier) this.arg$3;
                app.error.ItemProvider itemProvider3 = (app.error.ItemProvider) this.arg$7;
                Object obj3 = this.arg$4;
                Alignment alignment = (Alignment) this.arg$5;
                LayoutOption layoutOption = (LayoutOption) this.arg$6;
                // arg$8 must hold an Integer or null; in this case it carries the last constructor
                // parameter.
                Integer num = (Integer) this.arg$8;
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ScreenRecordingCallback.render(itemProvider, itemProvider2, modifierCompanion, itemProvider3, obj3, alignment, layoutOption, num, composer2, flags2, this.defaults);
                return Unit.INSTANCE;
        }
    }

    public PhoneActionTask(app.error.ItemProvider itemProvider, app.error.ItemProvider itemProvider2, Modifier modifierCompanion, app.error.ItemProvider itemProvider3, Object obj, Alignment alignment, LayoutOption layoutOption, Integer num, int i, int i2) {
        this.$id$ = 1;
        this.arg$1 = itemProvider;
        this.arg$2 = itemProvider2;
        this.arg$3 = modifierCompanion;
        this.arg$7 = itemProvider3;
        this.arg$4 = obj;
        this.arg$5 = alignment;
        this.arg$6 = layoutOption;
        this.arg$8 = num;
        this.changed = i;
        this.defaults = i2;
    }
}

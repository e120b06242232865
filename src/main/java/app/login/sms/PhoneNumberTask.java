/*
 * Restart callback that re-renders LoginSmsScreens.numberItem with the captured number, slot and
 * enabled flag, and ignores its second argument.
 */
package app.login.sms;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PhoneNumberTask implements Function2 {
    public final String number;
    public final int slot;
    public final boolean enabled;

    public PhoneNumberTask(boolean z, String str, int i, int i2) {
        this.number = str;
        this.slot = i;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The changed mask is always updateChangedFlags(1), whatever the caller passes.
        LoginSmsScreens.numberItem(this.number, this.slot, this.enabled, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}

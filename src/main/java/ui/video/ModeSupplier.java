/*
 * Supplier returning 1 when mode is 1 and Integer.MAX_VALUE for any other mode, such as 0 or 2.
 */
package ui.video;

import kotlin.jvm.functions.Function0;

public final class ModeSupplier implements Function0 {
    public final int mode;

    public ModeSupplier(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        return Integer.valueOf(this.mode != 1 ? Integer.MAX_VALUE : 1);
    }
}
